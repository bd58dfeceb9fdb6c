/*
 * Tracks the resumed activity through lifecycle callbacks. A resume stores the activity; a pause
 * clears it only if it is still the stored one, then dispatches the paused activity on the signal.
 * The other callbacks do nothing.
 */
package com.prilano.CBapp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.prilano.CBapp.signal.Signal;
import com.prilano.CBapp.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Registered with the application; keeps the resumed activity and tells listeners when an activity
 * pauses.
 */
@Singleton
public class ActivityLifecycleService implements Application.ActivityLifecycleCallbacks
{
	private final Signal<Activity> _activityPausedSignal;
	private volatile Activity _currentActivity;

	@Inject
	public ActivityLifecycleService(SignalFactory signalFactory)
	{
		_activityPausedSignal = signalFactory.createSignal();
	}

	public Signal<Activity> getActivityPausedSignal()
	{
		return _activityPausedSignal;
	}

	/**
	 * @return the resumed activity, null while none is
	 */
	public Activity getCurrentActivity()
	{
		return _currentActivity;
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
		// The identity check keeps a newer resumed activity from being cleared by an older one's
		// pause. For example, if A's pause arrives after B resumed, B stays current.
		if(_currentActivity == activity)
		{
			_currentActivity = null;
		}
		// Fires for every pause on the callback's thread, whether or not the paused activity was
		// the current one.
		_activityPausedSignal.dispatch(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState)
	{
	}

	@Override
	public void onActivityStarted(Activity activity)
	{
	}

	@Override
	public void onActivityResumed(Activity activity)
	{
		_currentActivity = activity;
	}

	@Override
	public void onActivityStopped(Activity activity)
	{
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState)
	{
	}

	@Override
	public void onActivityDestroyed(Activity activity)
	{
	}
}
