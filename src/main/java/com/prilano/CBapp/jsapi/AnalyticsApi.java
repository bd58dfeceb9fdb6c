package com.prilano.CBapp.jsapi;

import javax.inject.Inject;

/**
 * The analytics service of the reading page, under the "analyticsService" path.
 */
public class AnalyticsApi extends JsApiService
{
	@Inject
	public AnalyticsApi()
	{
	}

	/**
	 * Key in the mediator's service map and the path in every message.
	 */
	@Override
	public String getName()
	{
		return "analyticsService";
	}
}
