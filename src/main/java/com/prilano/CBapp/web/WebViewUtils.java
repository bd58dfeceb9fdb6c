/*
 * Configures a WebView for the viewer by switching on DOM storage, the web database and
 * JavaScript, and enables remote content debugging for debuggable builds. One shared instance is
 * supplied through dependency injection.
 */
package com.prilano.CBapp.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.webkit.WebView;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helper utilities for common WebView operations
 */
@Singleton
public class WebViewUtils
{
    @Inject
    public WebViewUtils()
    {
    }

    /**
     * Modifies webView to enable DOM Storage, Database, and other viewer-specific features.
     *
     * @param webView the webview to modify.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void applyViewerConfig(WebView webView)
    {
        webView.getSettings().setDomStorageEnabled(true);
        // Only releases before KitKat get an explicit database path, here the app-private "webdb"
        // directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            File webdbPath = webView.getContext().getDir("webdb", Context.MODE_PRIVATE);
            webView.getSettings().setDatabasePath(webdbPath.getPath());
        }
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // setWebContentsDebuggingEnabled is static and applies to every WebView in the process, so
        // it is gated on both KitKat and the debuggable flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
