package com.prilano.CBapp.jsapi;

import javax.inject.Inject;

/**
 * The device service of the reading page, under the "deviceService" path.
 */
public class DeviceApi extends JsApiService
{
	@Inject
	public DeviceApi()
	{
	}

	/**
	 * Key in the mediator's service map and the path in every message.
	 */
	@Override
	public String getName()
	{
		return "deviceService";
	}
}
