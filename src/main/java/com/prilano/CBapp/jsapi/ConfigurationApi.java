package com.prilano.CBapp.jsapi;

import javax.inject.Inject;

/**
 * The configuration service of the reading page, under the "configurationService" path.
 */
public class ConfigurationApi extends JsApiService
{
	@Inject
	public ConfigurationApi()
	{
	}

	/**
	 * Key in the mediator's service map and the path in every message.
	 */
	@Override
	public String getName()
	{
		return "configurationService";
	}
}
