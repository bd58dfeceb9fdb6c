/*
 * Handles touch gestures for a wrapped web view: a down event starts overlay tracking, a confirmed
 * tap on a hidden view loads its content and records http link clicks, and scrolls pass through
 * unchanged. The tracker service is injected in the constructor.
 */
package com.prilano.CBapp.webview;

import android.view.MotionEvent;
import android.view.View;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.analytics.UrlDestination;
import com.prilano.CBapp.content.overlays.web.WebOverlayView;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.WebviewOverlay;
import com.prilano.CBapp.foliomodel.parser.OverlayType;
import com.prilano.CBapp.folioview.gesture.OnGestureListener;
import com.prilano.CBapp.utils.UriUtils;

import javax.inject.Inject;

public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener
{
    private final DpsAbstractWebView _dpsWebView;

    @Inject TrackerService _trackerService;

    DpsWebViewGestureListener(DpsAbstractWebView dpsWebView)
    {
        _dpsWebView = dpsWebView;

        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        // Tracking starts on every down event, but only when the view is a WebOverlayView.
        if (_dpsWebView instanceof WebOverlayView)
        {
            ((WebOverlayView) _dpsWebView).getTracker().trackStart(false);
        }

        // A hidden webview always consumes the down event; a visible one only when user interaction is enabled.
        return _dpsWebView.getVisibility() != View.VISIBLE || _dpsWebView.isUserInteractionEnabled();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        // A visible view returns false, and its tap triggers no load or tracking.
        boolean consumed = _dpsWebView.getVisibility() != View.VISIBLE;

        // A tap on a hidden webview loads its content and tracks http urls.
        if (consumed)
        {
            // The click is recorded only when loadContent reports success and the view is a web
            // overlay whose uri is http.
            if (_dpsWebView.loadContent() && _dpsWebView instanceof WebOverlayView)
            {
                WebviewOverlay overlay = ((WebOverlayView) _dpsWebView).getFolioOverlay();
                if (UriUtils.isHttpUri(overlay.uri))
                {
                    _trackerService.trackURLClicks(overlay.uri.toString(), UrlDestination.IN_WEB_VIEWER, overlay.id, OverlayType.WEBVIEW);
                }
            }
        }

        return consumed;
    }

    @Override
    public OnGestureListener.Vector2D allowScroll(OnGestureListener.Vector2D desiredScrollOffset)
    {
        // The requested offset is returned unchanged, so a desired scroll of [0, 40] is allowed in
        // full.
        DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", desiredScrollOffset.x,
                desiredScrollOffset.y);
        return desiredScrollOffset;
    }
}
