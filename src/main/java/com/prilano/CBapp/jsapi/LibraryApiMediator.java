package com.prilano.CBapp.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * Mediator for the library's web page. It exposes the settings service.
 */
public class LibraryApiMediator extends JsApiMediator
{
	@Inject SettingsApi _settingsApi;

	public LibraryApiMediator(WebView webView)
	{
		super(webView);

		// _settingsApi is already set here, because the super constructor injected this instance.
		_services.put(_settingsApi.getName(), _settingsApi);
	}

	@Override
	protected String getJsApiReadyEventType()
	{
		return "LibraryAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType()
	{
		return "LibraryAPIActions";
	}
}
