/*
 * Holds the library's sign-in flag and folio list as a singleton. Each set is announced on the
 * changed signal as a one-element list naming the property. The dispatch runs on the setter's
 * thread after the field is written, so handlers read the new value.
 */
package com.prilano.CBapp.library.model;

import com.prilano.CBapp.model.Folio;
import com.prilano.CBapp.model.PropertyChange;
import com.prilano.CBapp.signal.Signal;
import com.prilano.CBapp.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library's state: the sign-in state and the folios. Each setter dispatches the change of its
 * property ("isSignedIn", "folios") on the changed signal.
 */
@Singleton
public class LibraryModel
{
	private final Signal<List<PropertyChange<LibraryModel>>> _changedSignal;
	private volatile boolean _isSignedIn = false;
	private volatile List<Folio> _folios = new ArrayList<>();

	@Inject
	public LibraryModel(SignalFactory signalFactory)
	{
		_changedSignal = signalFactory.createSignal();
	}

	public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal()
	{
		return _changedSignal;
	}

	public boolean isSignedIn()
	{
		return _isSignedIn;
	}

	public void setSignedIn(boolean isSignedIn)
	{
		_isSignedIn = isSignedIn;
		// Dispatches even when the value is unchanged, so handlers must tolerate repeated
		// notifications for the same state.
		dispatchChange("isSignedIn");
	}

	public List<Folio> getFolios()
	{
		return _folios;
	}

	public void setFolios(List<Folio> folios)
	{
		_folios = folios;
		dispatchChange("folios");
	}

	private void dispatchChange(String propertyName)
	{
		_changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>(propertyName)));
	}
}
