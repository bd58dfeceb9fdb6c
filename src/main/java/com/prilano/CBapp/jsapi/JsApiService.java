package com.prilano.CBapp.jsapi;

import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A service that a {@link JsApiMediator} offers to its page under the service's name.
 */
public abstract class JsApiService
{
	// Set by the mediator when the page activates it; updates go to the page through it.
	private volatile JsApiMediator _mediator;

	public abstract String getName();

	/**
	 * @return the message the page gets for this service on activation: {"path": name}.
	 */
	protected JSONObject getInitJson()
	{
		JSONObject message = new JSONObject();
		try
		{
			// put throws only for a null name, so a null getName() gives a message without a path.
			message.put("path", getName());
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
		return message;
	}

	/**
	 * Handles a call from the page.
	 */
	protected void call(JsApiAction action)
	{
		// Services that accept calls override this; the default only logs.
		DpsLog.w(DpsLogCategory.JS_BRIDGE, "The call %s is not supported by %s", action.data, getName());
	}

	/**
	 * Called when the page activates the mediator.
	 *
	 * @return the init message for this service.
	 */
	public JSONObject onActivate()
	{
		return getInitJson();
	}

	/**
	 * Sends an update to the page as {"path": name, "update": {key: update}}.
	 */
	protected void sendUpdate(JSONObject update, String key)
	{
		JSONObject message = new JSONObject();
		try
		{
			message.put("path", getName());
			// E.g. key "settings" and update {"on":true} give
			// {"path":name,"update":{"settings":{"on":true}}}.
			message.put("update", new JSONObject().put(key, update));
			// Needs activate() to have set the mediator first.
			_mediator.sendUpdate(message);
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}
	}

	/**
	 * Package-private: only the mediator sets it.
	 */
	void setMediator(JsApiMediator mediator)
	{
		_mediator = mediator;
	}
}
