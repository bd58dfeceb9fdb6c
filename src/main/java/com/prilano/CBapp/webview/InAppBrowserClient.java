package com.prilano.CBapp.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class InAppBrowserClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // We'll handle loading the URL in this WebView instead of launching a system browser.
        view.loadUrl(url);
        // Returning true after loadUrl keeps WebView from also handling the original navigation.
        return true;
    }
}
