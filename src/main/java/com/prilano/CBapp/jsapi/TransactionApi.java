package com.prilano.CBapp.jsapi;

import javax.inject.Inject;

/**
 * The transaction service of the reading page, under the "transactionService" path.
 */
public class TransactionApi extends JsApiService
{
	@Inject
	public TransactionApi()
	{
	}

	/**
	 * Key in the mediator's service map and the path in every message.
	 */
	@Override
	public String getName()
	{
		return "transactionService";
	}
}
