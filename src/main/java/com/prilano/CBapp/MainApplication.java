package com.prilano.CBapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.prilano.CBapp.utils.ActivityLifecycleService;

import dagger.ObjectGraph;

/**
 * Builds the application's object graph and keeps the activity that is in front.
 */
public class MainApplication extends Application
{
	private static MainApplication _application;
	private static Activity _currentActivity;
	private ObjectGraph _applicationGraph;

	@Override
	public void onCreate()
	{
		super.onCreate();
		_application = this;
		_applicationGraph = ObjectGraph.create(new ApplicationModule(this));
		registerActivityLifecycleCallbacks(_applicationGraph.get(ActivityLifecycleService.class));
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks()
		{
			@Override
			public void onActivityResumed(Activity activity)
			{
				_currentActivity = activity;
			}

			@Override
			public void onActivityPaused(Activity activity)
			{
				if(_currentActivity == activity)
				{
					_currentActivity = null;
				}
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
		});
	}

	public static MainApplication getApplication()
	{
		return _application;
	}

	public static Context getAppContext()
	{
		return _application;
	}

	public static Activity getCurrentActivity()
	{
		return _currentActivity;
	}

	public ObjectGraph getApplicationGraph()
	{
		return _applicationGraph;
	}
}
