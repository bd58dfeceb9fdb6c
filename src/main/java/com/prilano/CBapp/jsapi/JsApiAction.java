package com.prilano.CBapp.jsapi;

import org.json.JSONObject;

/**
 * A call from the page to a service: the JSON data that came with it.
 */
public class JsApiAction
{
	/**
	 * Parsed from the page's JSON string before a service sees it.
	 */
	public JSONObject data;

	public JsApiAction(JSONObject data)
	{
		this.data = data;
	}
}
