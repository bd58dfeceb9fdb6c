package com.prilano.CBapp.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.prilano.CBapp.signal.Signal;
import com.prilano.CBapp.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Registered with the application; tells listeners when an activity pauses.
 */
@Singleton
public class ActivityLifecycleService implements Application.ActivityLifecycleCallbacks
{
	private final Signal<Activity> _activityPausedSignal;

	@Inject
	public ActivityLifecycleService(SignalFactory signalFactory)
	{
		_activityPausedSignal = signalFactory.createSignal();
	}

	public Signal<Activity> getActivityPausedSignal()
	{
		return _activityPausedSignal;
	}

	@Override
	public void onActivityPaused(Activity activity)
	{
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
