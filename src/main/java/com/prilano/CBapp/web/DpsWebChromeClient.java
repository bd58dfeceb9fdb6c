/*
 * Routes a WebView's JavaScript console output, alert dialogs and storage-quota requests into app
 * behaviour. Console messages go to the app log under the WEBVIEW category at a matching level,
 * alerts are silently confirmed unless setJsAlertsEnabled(true) was called, and a database that
 * outgrows its quota gets twice its estimated size.
 */
package com.prilano.CBapp.web;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;

public class DpsWebChromeClient extends WebChromeClient
{
    /**
     * Starts false, so alerts are suppressed until a caller opts in through setJsAlertsEnabled.
     */
    private boolean _jsAlertsEnabled = false;

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        // ERROR maps to error, LOG to info and WARNING to warn; every other level, such as DEBUG
        // or TIP, falls through to debug. Each entry appends its source and line, e.g. "boom\n
        // at page.js:12".
        if (ConsoleMessage.MessageLevel.ERROR.equals(consoleMessage.messageLevel()))
        {
            DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
        }
        else if (ConsoleMessage.MessageLevel.LOG.equals(consoleMessage.messageLevel()))
        {
            DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
        }
        else if (ConsoleMessage.MessageLevel.WARNING.equals(consoleMessage.messageLevel()))
        {
            DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
        }
        else
        {
            DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(), consoleMessage.sourceId(), consoleMessage.lineNumber());
        }

        // Returning true marks the message as handled, so the WebView does not log it a second
        // time.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        boolean isJsDialog = true;
        DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);

        // If alerts have been disabled, stop this dialog from showing.
        if (!_jsAlertsEnabled)
        {
            // This confirms the dialog, letting it know the action was taken.
            result.confirm();
        }
        else
        {
            isJsDialog = false;
        }

        // True tells the WebView the alert was handled here; false, when alerts are enabled, lets
        // its default dialog appear.
        return isJsDialog;
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
        // The new quota is double the estimate, e.g. an estimate of 5 MB yields a 10 MB quota.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }

    public void setJsAlertsEnabled(boolean jsAlertsEnabled)
    {
        _jsAlertsEnabled = jsAlertsEnabled;
    }
}
