package com.prilano.CBapp.webview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.web.DpsWebChromeClient;
import com.prilano.CBapp.web.WebViewUtils;

import javax.inject.Inject;

/**
 * A web view with the viewer's configuration, url handling, javascript bridge and gesture handling.
 */
public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler
{
    /**
     * The name under which the page's bridge scripts find {@link DpsWebViewJavascriptInterface}.
     */
    static final String JAVASCRIPT_INTERFACE_NAME = "dpsBridge";

    /**
     * Set by the inject call in the constructor, not passed in.
     */
    @Inject
    WebViewUtils _webViewUtils;

    private final GestureDetector _gestureDetector;

    private boolean _userInteractionEnabled = true;

    // Written on the javascript bridge thread.
    private volatile GestureTarget _gestureTarget = GestureTarget.UNKNOWN;

    /**
     * Injects the instance from the application graph, so @Inject fields of subclasses are set
     * once this constructor returns.
     */
    public DpsAbstractWebView(Context context, String overlayId)
    {
        super(context);
        // Injection must come before the next line, which reads _webViewUtils.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        _webViewUtils.applyViewerConfig(this);
        setWebViewClient(new DpsWebViewClient());
        setWebChromeClient(new DpsWebChromeClient());
        addJavascriptInterface(new DpsWebViewJavascriptInterface(this, overlayId), JAVASCRIPT_INTERFACE_NAME);
        _gestureDetector = new GestureDetector(context, new DpsWebViewGestureListener(this));
    }

    /**
     * Loads the view's content.
     *
     * @return true if loading was started.
     */
    public abstract boolean loadContent();

    /**
     * Called by {@link DpsWebViewClient} once a page has finished loading and the bridge scripts
     * are in place.
     */
    public void onPageFinished()
    {
    }

    public boolean isUserInteractionEnabled()
    {
        return _userInteractionEnabled;
    }

    public void setUserInteractionEnabled(boolean userInteractionEnabled)
    {
        _userInteractionEnabled = userInteractionEnabled;
    }

    public GestureTarget getGestureTarget()
    {
        return _gestureTarget;
    }

    /**
     * Every event goes to the gesture detector; the page gets it only while user interaction is
     * enabled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // The detector runs first and sees every event, even while the page is locked, so viewer
        // gestures keep working.
        boolean handled = _gestureDetector.onTouchEvent(event);

        if (_userInteractionEnabled)
        {
            // super comes before the ||, so the page still gets the event when the detector has
            // handled it. Swapping the operands would starve the page.
            handled = super.onTouchEvent(event) || handled;
        }

        return handled;
    }

    @Override
    public void onJSEvent(String type, int clientX, int clientY, int deltaX, int deltaY, boolean consumed)
    {
        // Every reported event overwrites the target. It stays UNKNOWN until the first event
        // arrives.
        _gestureTarget = consumed ? GestureTarget.WEBVIEW : GestureTarget.CENTRAL;
    }

    /**
     * A positive delta scrolls towards the right or the bottom of the page.
     */
    @Override
    public boolean canScroll(int clientX, int clientY, int deltaX, int deltaY)
    {
        // A zero delta never counts on its axis. For example, deltaX 0 and deltaY 10 asks only
        // whether the page can scroll down.
        return (deltaX != 0 && canScrollHorizontally(deltaX)) || (deltaY != 0 && canScrollVertically(deltaY));
    }
}
