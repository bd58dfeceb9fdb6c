/*
 * Injected singleton that creates a new Signal with no handlers on each call.
 */
package com.prilano.CBapp.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory
{
	@Inject
	public SignalFactory()
	{
	}

	public <T> Signal<T> createSignal()
	{
		return new Signal<T>();
	}
}
