/*
 * Controls page loading for the app's wrapped web views and injects bridge scripts read as UTF-8
 * from assets. Link loads are filtered, with navto and goto links handed to the
 * NavigationController. Each non-blank page gets an early event-bridge script when loading starts
 * and three more when it finishes, after which the view itself is notified.
 */
package com.prilano.CBapp.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;
import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.folioview.controller.NavigationController;
import com.prilano.CBapp.utils.NetworkUtils;
import com.prilano.CBapp.utils.UriUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

/**
 * Handles url loading and javascript injection for dps web-views.
 * <p/>
 * This class imparts url handling capabilities to a dps-wrapped web-view which is not available
 * to the core {@link WebViewClient} class.
 */
public class DpsWebViewClient extends WebViewClient
{
    @Inject
    NetworkUtils _networkUtils;

    @Inject
    NavigationController _navigationController;

    public DpsWebViewClient()
    {
        // Fields are filled from the application graph here, so they are set before any callback
        // uses them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // True means the WebView does not load the url itself; only the final branch lets it load.
        boolean shouldOverride = true;
        Uri uri = Uri.parse(url);

        // Resolvability is tested first, so a navto or goto uri reaches the controller only if
        // UriUtils.isResolvableUri accepts it; rejected uris are just logged and blocked.
        if (!UriUtils.isResolvableUri(uri, _networkUtils))
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", url);
        }
        else if ("navto".equalsIgnoreCase(uri.getScheme()))
        {
            _navigationController.handleNavToUri(uri);
        }
        else if ("goto".equalsIgnoreCase(uri.getScheme()))
        {
            _navigationController.handleGoToUri(uri);
        }
        else
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", url);

            shouldOverride = false;
        }

        return shouldOverride;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl)
    {
        DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode, description,
                failingUrl);
        // After logging, the base class keeps its default handling of the error.
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        if (!url.equals("about:blank"))
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);
            // The early bridge is submitted as soon as each real page starts loading, ahead of the
            // scripts added in onPageFinished.
            String eventBridgeEarlyScript = readFile(view, "webview/adobe_event_bridge_early.js");
            injectJavascript(view, eventBridgeEarlyScript);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);

        // Blank pages get no scripts; the event bridge is told whether it runs on API 15 or lower.
        if (!url.equals("about:blank"))
        {
            // The placeholder becomes the literal "true" below JELLY_BEAN (API 16) and "false"
            // otherwise, e.g. "false" on API 19.
            String eventBridgeScript = readFile(view, "webview/adobe_event_bridge.js")
                    .replace("VALUE_FROM_JAVA__IS_API_15",
                            Boolean.toString(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN));
            injectJavascript(view, eventBridgeScript);
            String domWalkScript = readFile(view, "webview/adobedps_walk_dom_elements.js");
            injectJavascript(view, domWalkScript);
            String newWindowWorkaroundScript = readFile(view, "webview/adobedps_new_windows.js");
            // The view is told the page finished only after this last script is submitted; the
            // cast requires this client to be attached only to DpsAbstractWebView instances.
            injectJavascript(view, newWindowWorkaroundScript);

            ((DpsAbstractWebView) view).onPageFinished();
        }
    }

    @SuppressLint("NewApi")
    private void injectJavascript(WebView view, String jsCode)
    {
        // Before KitKat the code runs by loading it as a javascript: url; from KitKat on,
        // evaluateJavascript runs it and the null callback discards its result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            view.loadUrl("javascript:" + jsCode);
        }
        else
        {
            view.evaluateJavascript(jsCode, null);
        }
    }


    private String readFile(WebView view, String filePath)
    {
        // Stays null when the asset cannot be opened or read, and null is then what the caller
        // receives.
        String result = null;
        // The Closer closes the registered asset stream in the finally block whether reading
        // succeeded or not.
        Closer closer = Closer.create();
        try
        {
            InputStream inputStream = closer.register(view.getContext().getAssets().open(filePath));
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
            result = CharStreams.toString(inputStreamReader);
        }
        catch (IOException e)
        {
            DpsLog.e(DpsLogCategory.WEBVIEW, e, "Cannot read %s", filePath);
        }
        finally
        {
            try
            {
                closer.close();
            }
            catch (IOException ignored)
            {
                // okay to ignore. Just don't break out of method
            }
        }

        return result;
    }
}
