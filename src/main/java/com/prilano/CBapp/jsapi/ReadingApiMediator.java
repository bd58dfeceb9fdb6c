/*
 * Registers seven injected JavaScript API services in the inherited _services map, each under its
 * own name. It also supplies the two event type strings this mediator uses for its ready and
 * actions events.
 */
package com.prilano.CBapp.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class ReadingApiMediator extends JsApiMediator
{
	@Inject ReadingApi      _readingApi;
	@Inject TransactionApi  _transactionApi;
	@Inject DialogApi       _dialogApi;
	@Inject DeviceApi       _deviceApi;
	@Inject ConfigurationApi _configurationApi;
	@Inject AnalyticsApi    _analyticsApi;
	@Inject FolioDataApi 	_folioDataApi;

	public ReadingApiMediator(WebView webView)
	{
		super(webView);

		// Each service is keyed by its getName() value; if two services reported the same name,
		// only the later one would stay in the map.
		_services.put(_readingApi     .getName(), _readingApi);
		_services.put(_transactionApi .getName(), _transactionApi);
		_services.put(_dialogApi      .getName(), _dialogApi);
		_services.put(_deviceApi      .getName(), _deviceApi);
		_services.put(_configurationApi.getName(), _configurationApi);
		_services.put(_analyticsApi   .getName(), _analyticsApi);
		_services.put(_folioDataApi    .getName(), _folioDataApi);
	}

	@Override
	protected String getJsApiReadyEventType()
	{
		return "ReadingAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType()
	{
		return "ReadingAPIActions";
	}
}
