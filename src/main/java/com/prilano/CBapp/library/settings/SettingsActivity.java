/*
 * Shows a single checkbox as the whole screen, bound to the injected TrackerService's enabled
 * flag. It starts at the service's current value, and each toggle writes the new value straight
 * back.
 */
package com.prilano.CBapp.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.R;
import com.prilano.CBapp.analytics.TrackerService;

import javax.inject.Inject;

/**
 * The app's settings screen: the analytics tracking flag that SettingsApi shares with the page.
 */
public class SettingsActivity extends Activity
{
	@Inject
	TrackerService _trackerService;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection must run before the tracker service is read below; otherwise the field is
		// still null.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		CheckBox analytics = new CheckBox(this);
		analytics.setText(R.string.analytics_tracking);
		analytics.setChecked(_trackerService.getTrackerEnabled());
		analytics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				_trackerService.setTrackerEnabled(isChecked);
			}
		});
		setContentView(analytics);
	}
}
