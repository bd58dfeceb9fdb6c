/*
 * Exposes a "settingsService" path to the JavaScript bridge. It reports the analytics tracker's
 * enabled flag and opens the settings screen on request. getInitJson sends the initial state, and
 * call acts on the "method" string of an incoming action. onActivate subscribes to the tracker's
 * enabled signal, so later changes are pushed through sendUpdate.
 */
package com.prilano.CBapp.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.library.settings.SettingsActivity;
import com.prilano.CBapp.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService
{
	private TrackerService _trackerService;
	private Signal.Handler<Boolean> _changeHandler = null;

	@Inject public SettingsApi(TrackerService trackerService)
	{
		_trackerService = trackerService;
	}

	@Override
	public String getName()
	{
		return "settingsService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		// Builds {"path":"settingsService","update":{"analytics":{"update":{"isEnabled":<tracker
		// flag>,"isSupported":true}}}}. Any JSONException makes the method return null instead of
		// a partly built object.
		JSONObject message = null;
		try
		{
			message = new JSONObject();
			JSONObject updateData = new JSONObject();

			message.put("path", getName());
			JSONObject analytics = new JSONObject();
			analytics.put("isEnabled", _trackerService.getTrackerEnabled());
			analytics.put("isSupported", true);
			JSONObject analyticsUpdate = new JSONObject();
			analyticsUpdate.put("update", analytics);
			updateData.put("analytics", analyticsUpdate);
			message.put("update", updateData);
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			message = null;
		}
		return message;
	}

	@Override
	protected void call(JsApiAction action)
	{
		JSONObject     data    = action.data;

		try
		{
			// getString throws JSONException when "method" is missing, which ends in the warning
			// below; any other method name also only logs a warning.
			if(data.getString("method").equals("displaySettingsDialog"))
			{
				Activity activity = MainApplication.getCurrentActivity();
				Intent intent = new Intent(activity, SettingsActivity.class);
				// REORDER_TO_FRONT brings an already running SettingsActivity to the front instead
				// of starting a second one; the request code is 0.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				activity.startActivityForResult(intent, 0);
			}
			else
			{
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		}
		catch (JSONException e)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}

	@Override
	public JSONObject onActivate()
	{
		// Each activation replaces the handler of the one before on the tracker signal. Later
		// changes of the enabled flag are pushed to the page as an "analytics" update.
		if(_changeHandler != null)
		{
			_trackerService.getTrackerEnabledSignal().remove(_changeHandler);
		}
		_changeHandler = new Signal.Handler<Boolean>()
		{
			@Override
			public void onDispatch(Boolean isEnabled)
			{
				// The pushed update is {"path":"settingsService","update":{"isEnabled":...}} under
				// the "analytics" key. This is flatter than the analytics part of getInitJson: it
				// has no inner "update" and no "isSupported".
				JSONObject update = new JSONObject();
				JSONObject data = new JSONObject();

				try
				{
					update.put("path", getName());
					data.put("isEnabled", isEnabled);
					update.put("update", data);
					sendUpdate(update, "analytics");
				}
				catch (JSONException e)
				{
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};

		_trackerService.getTrackerEnabledSignal().add(_changeHandler);

		return super.onActivate();
	}
}
