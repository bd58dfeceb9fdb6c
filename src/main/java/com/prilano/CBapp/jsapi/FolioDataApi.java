package com.prilano.CBapp.jsapi;

import javax.inject.Inject;

/**
 * The folio data service of the reading page, under the "folioDataService" path.
 */
public class FolioDataApi extends JsApiService
{
	@Inject
	public FolioDataApi()
	{
	}

	/**
	 * Key in the mediator's service map and the path in every message.
	 */
	@Override
	public String getName()
	{
		return "folioDataService";
	}
}
