/*
 * Builds a WebView in code rather than from a layout, applies the injected viewer settings and
 * sets both clients. It then makes the WebView the whole content view and loads the launching
 * intent's data string.
 */
package com.prilano.CBapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.prilano.CBapp.web.DpsWebChromeClient;
import com.prilano.CBapp.web.WebViewUtils;
import com.prilano.CBapp.webview.InAppBrowserClient;

import javax.inject.Inject;

/**
 * The in-app browser: loads the intent's uri and keeps every link inside.
 */
public class WebViewActivity extends Activity
{
	@Inject
	WebViewUtils _webViewUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Fills _webViewUtils, which the settings call two lines below needs.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		WebView webView = new WebView(this);
		_webViewUtils.applyViewerConfig(webView);
		webView.setWebViewClient(new InAppBrowserClient());
		webView.setWebChromeClient(new DpsWebChromeClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getDataString());
	}
}
