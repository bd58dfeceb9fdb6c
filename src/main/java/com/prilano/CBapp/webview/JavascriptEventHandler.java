package com.prilano.CBapp.webview;

/**
 * Receives the touch events that the page's event bridge reports through
 * {@link DpsWebViewJavascriptInterface}.
 */
public interface JavascriptEventHandler
{
    /**
     * @param consumed true when the page prevented the default action of the event.
     */
    void onJSEvent(String type, int clientX, int clientY, int deltaX, int deltaY, boolean consumed);

    /**
     * @return whether the view can scroll by the given delta.
     */
    boolean canScroll(int clientX, int clientY, int deltaX, int deltaY);
}
