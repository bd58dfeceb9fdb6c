package com.prilano.CBapp.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.analytics.UrlDestination;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.parser.OverlayType;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands uris to other apps with an ACTION_VIEW intent started from the current activity.
 */
@Singleton
public class ExternalIntentHandler
{
	private final TrackerService _trackerService;

	@Inject
	public ExternalIntentHandler(TrackerService trackerService)
	{
		_trackerService = trackerService;
	}

	/**
	 * Tracks http(s) uris as clicks to the device browser, then does what handleUri does.
	 */
	public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType)
	{
		// Only http(s) uris are tracked. The click is recorded before the intent is tried, so it
		// counts even when no app takes the uri.
		if(UriUtils.isHttpUri(uri))
		{
			_trackerService.trackURLClicks(uri.toString(), UrlDestination.IN_DEVICE_BROWSER, overlayId, overlayType);
		}
		return handleUri(uri);
	}

	/**
	 * @return false when there is no current activity or no activity takes the uri
	 */
	public boolean handleUri(Uri uri)
	{
		// Started from an activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
		Activity activity = MainApplication.getCurrentActivity();
		if(activity == null)
		{
			DpsLog.w(DpsLogCategory.ACTIVITY, "No current activity to open %s", uri);
			return false;
		}

		try
		{
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			return true;
		}
		catch(ActivityNotFoundException e)
		{
			// Thrown when no installed app handles the uri; callers get false instead.
			DpsLog.w(DpsLogCategory.ACTIVITY, e, "No activity takes %s", uri);
			return false;
		}
	}
}
