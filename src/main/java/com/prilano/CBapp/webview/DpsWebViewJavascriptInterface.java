/*
 * Exposes native actions to page JavaScript through methods marked @JavascriptInterface. Links
 * meant for new windows are routed to in-app navigation, the in-app viewer or an external app,
 * while touch events and scroll queries from the page are forwarded to the JavascriptEventHandler
 * given at construction.
 */
package com.prilano.CBapp.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;
import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.parser.OverlayType;
import com.prilano.CBapp.folioview.controller.NavigationController;
import com.prilano.CBapp.utils.ExternalIntentHandler;
import com.prilano.CBapp.utils.UriUtils;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

public class DpsWebViewJavascriptInterface
{
    /**
     * Never null after construction; jsEvent and api15CanScroll both call it without a check.
     */
    private JavascriptEventHandler _handler;

    /**
     * Passed with external links to the intent handler for analytics; it is not checked and may be
     * null.
     */
    private String _webOverlayId;

    @Inject ExternalIntentHandler _externalIntentHandler;
    @Inject NavigationController _navigationController;
    @Inject ThreadUtils _threadUtils;

    public DpsWebViewJavascriptInterface(JavascriptEventHandler handler, String webOverlayId)
    {
        MainApplication.getApplication().getApplicationGraph().inject(this);

        if (handler == null)
        {
            throw new IllegalArgumentException("Handler cannot be null.");
        }

        _handler = handler;
        _webOverlayId = webOverlayId;
    }

    @JavascriptInterface
    public void openInNewWindow(String uriString)
    {
        // Null or empty strings are ignored without logging.
        if (!Strings.isNullOrEmpty(uriString))
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", uriString);
            final Uri uri = Uri.parse(uriString);

            if ("navto".equalsIgnoreCase(uri.getScheme()))
            {
                // JavaScript bridge calls arrive on a background thread, so navigation requests
                // are posted to the UI thread.
                _threadUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        _navigationController.handleNavToUri(uri);
                    }
                });
            }
            else if ("goto".equalsIgnoreCase(uri.getScheme()))
            {
                _threadUtils.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        _navigationController.handleGoToUri(uri);
                    }
                });
            }
            else if (UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri))
            {
                // Local file and http uris stay in the app through the navigation controller
                // rather than an external activity.
                _navigationController.handleUri(uri, true);
            }
            else
            {
                // External requests go through the intent handler, which also tracks them.
                if (!_externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW))
                {
                    DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", uriString);
                }
            }
        }
    }

    @JavascriptInterface
    public void jsEvent(String type, int clientX, int clientY, int deltaX, int deltaY, boolean consumed)
    {
        // The log shows type, position and consumed flag; the deltas are still passed to the
        // handler.
        DpsLog.d(DpsLogCategory.JS_BRIDGE,
                "received event! Type: [%s], Position: [%d, %d], consumed: %s",
                type,
                clientX,
                clientY,
                consumed);
        _handler.onJSEvent(type, clientX, clientY, deltaX, deltaY, consumed);
    }

    @JavascriptInterface
    public boolean api15CanScroll(int clientX, int clientY, int deltaX, int deltaY)
    {
        // The handler's answer is returned synchronously to the calling script.
        return _handler.canScroll(clientX, clientY, deltaX, deltaY);
    }
}
