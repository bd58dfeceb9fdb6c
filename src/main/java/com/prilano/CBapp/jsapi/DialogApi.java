package com.prilano.CBapp.jsapi;

import javax.inject.Inject;

/**
 * The dialog service of the reading page, under the "dialogService" path.
 */
public class DialogApi extends JsApiService
{
	@Inject
	public DialogApi()
	{
	}

	/**
	 * Key in the mediator's service map and the path in every message.
	 */
	@Override
	public String getName()
	{
		return "dialogService";
	}
}
