/*
 * Creates the Dagger object graph once from ApplicationModule when the process starts. It takes
 * the ActivityLifecycleService from that graph and registers it for activity callbacks. Static
 * accessors then hand out this instance, its graph and the tracked front activity to code that has
 * no Context.
 */
package com.prilano.CBapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.prilano.CBapp.utils.ActivityLifecycleService;

import dagger.ObjectGraph;

/**
 * Builds the application's object graph; its ActivityLifecycleService keeps the activity that is in front.
 */
public class MainApplication extends Application
{
	private static MainApplication _application;
	private ObjectGraph _applicationGraph;
	private ActivityLifecycleService _activityLifecycleService;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Every static accessor returns null, or throws, until this assignment has run.
		_application = this;
		_applicationGraph = ObjectGraph.create(new ApplicationModule(this));
		_activityLifecycleService = _applicationGraph.get(ActivityLifecycleService.class);
		registerActivityLifecycleCallbacks(_activityLifecycleService);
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
		return _application._activityLifecycleService.getCurrentActivity();
	}

	public ObjectGraph getApplicationGraph()
	{
		return _applicationGraph;
	}
}
