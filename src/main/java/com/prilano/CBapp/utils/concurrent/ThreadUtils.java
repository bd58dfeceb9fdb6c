package com.prilano.CBapp.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils
{
	private final Handler _mainHandler = new Handler(Looper.getMainLooper());

	@Inject
	public ThreadUtils()
	{
	}

	/**
	 * @return a factory whose threads are named name-1, name-2, ...
	 */
	public static ThreadFactory getNamedThreadFactory(final String name)
	{
		return new ThreadFactory()
		{
			// The count is kept per factory, so two factories with the same name both start at
			// name-1.
			private final AtomicInteger _count = new AtomicInteger();

			@Override
			public Thread newThread(Runnable runnable)
			{
				// incrementAndGet keeps names unique when threads are created concurrently; the
				// first thread is -1, not -0.
				return new Thread(runnable, name + "-" + _count.incrementAndGet());
			}
		};
	}

	/**
	 * Runs the runnable at once when called on the main thread, else posts it to the main thread.
	 */
	public void runOnUiThread(Runnable runnable)
	{
		if(Looper.myLooper() == Looper.getMainLooper())
		{
			// Runs synchronously, so its effects are visible on return only when the caller is the
			// main thread.
			runnable.run();
		}
		else
		{
			_mainHandler.post(runnable);
		}
	}
}
