/*
 * Keeps its own copy of the LibraryModel's folios for display, and fires a Void signal only when
 * that copy changes. From construction on it listens to the model's changed signal and reacts only
 * to "folios" changes, so sign-in changes never reach it.
 */
package com.prilano.CBapp.library.model;

import com.prilano.CBapp.model.Folio;
import com.prilano.CBapp.model.PropertyChange;
import com.prilano.CBapp.signal.Signal;
import com.prilano.CBapp.signal.SignalFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folios the library shows, taken from the LibraryModel. The changed signal fires when they
 * differ from the ones shown before.
 */
@Singleton
public class LibraryViewModel
{
	private final LibraryModel _libraryModel;
	private final Signal<Void> _changedSignal;
	private volatile List<Folio> _displayableFolios;

	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _modelChangeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>()
	{
		@Override
		public void onDispatch(List<PropertyChange<LibraryModel>> changes)
		{
			for(PropertyChange<LibraryModel> change : changes)
			{
				if(change.getPropertyName().equals("folios"))
				{
					updateDisplayableFolios();
				}
			}
		}
	};

	@Inject
	public LibraryViewModel(LibraryModel libraryModel, SignalFactory signalFactory)
	{
		_libraryModel = libraryModel;
		_changedSignal = signalFactory.createSignal();
		// Starts from a copy of the model's current list, so the first update fires only if the
		// folios change afterwards.
		_displayableFolios = new ArrayList<>(libraryModel.getFolios());
		libraryModel.getChangedSignal().add(_modelChangeHandler);
	}

	public Signal<Void> getChangedSignal()
	{
		return _changedSignal;
	}

	public List<Folio> getDisplayableFolios()
	{
		return _displayableFolios;
	}

	public void updateDisplayableFolios()
	{
		List<Folio> folios = new ArrayList<>(_libraryModel.getFolios());
		// List.equals compares size, then each element in order using Folio.equals, so the same
		// folios in a new order count as a change.
		if(!folios.equals(_displayableFolios))
		{
			_displayableFolios = folios;
			_changedSignal.dispatch(null);
		}
	}
}
