package com.prilano.CBapp.jsapi;

import javax.inject.Inject;

/**
 * The reading service of the reading page, under the "readingService" path.
 */
public class ReadingApi extends JsApiService
{
	@Inject
	public ReadingApi()
	{
	}

	/**
	 * Key in the mediator's service map and the path in every message.
	 */
	@Override
	public String getName()
	{
		return "readingService";
	}
}
