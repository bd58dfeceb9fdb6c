package com.prilano.CBapp.signal;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a value to every handler added to it. Make signals with SignalFactory.
 */
public class Signal<T>
{
	public interface Handler<T>
	{
		void onDispatch(T value);
	}

	/**
	 * Guarded by this. A handler added twice is called twice.
	 */
	private final List<Handler<T>> _handlers = new ArrayList<Handler<T>>();

	public synchronized void add(Handler<T> handler)
	{
		_handlers.add(handler);
	}

	public synchronized void remove(Handler<T> handler)
	{
		// Removes one occurrence only.
		_handlers.remove(handler);
	}

	/**
	 * Runs on the calling thread, over a copy of the handlers, so a handler may add or remove
	 * handlers while it runs.
	 */
	public void dispatch(T value)
	{
		List<Handler<T>> handlers;
		synchronized(this)
		{
			handlers = new ArrayList<Handler<T>>(_handlers);
		}
		for(Handler<T> handler : handlers)
		{
			// A handler removed during dispatch still gets this value. An exception here skips the
			// handlers after it.
			handler.onDispatch(value);
		}
	}
}
