package com.prilano.CBapp.content.overlays.web;

import android.content.Context;
import android.view.View;

import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.analytics.overlays.OverlayTracker;
import com.prilano.CBapp.content.overlays.IOverlayDataStore;
import com.prilano.CBapp.content.overlays.IOverlayView;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.foliomodel.WebviewOverlay;
import com.prilano.CBapp.foliomodel.parser.OverlayType;
import com.prilano.CBapp.jsapi.ReadingApiMediator;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.ActivityLifecycleService;
import com.prilano.CBapp.webview.DpsAbstractWebView;

import javax.inject.Inject;

/**
 * Shows a web overlay: the page at the overlay's uri, with the reading javascript API.
 */
public class WebOverlayView extends DpsAbstractWebView implements IOverlayView {

	// Set by the graph injection in DpsAbstractWebView's constructor.
	@Inject TrackerService _trackerService;

	private final Article _article;
	private final WebviewOverlay _overlay;
	private final OverlayTracker _tracker;

	public WebOverlayView(Context context, Article article, WebviewOverlay overlay, IOverlayDataStore dataStore,
	                      ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory) {
		// The overlay's id is read before any field is set, so overlay must not be null.
		super(context, overlay.id);
		_article = article;
		_overlay = overlay;
		// _trackerService has no field initializer, so the value injected during super() is still
		// set here. An initializer would reset it to null before this line.
		_tracker = new OverlayTracker(_trackerService, overlay.id, OverlayType.WEBVIEW);

		// The mediator adds itself to this web view as a javascript interface.
		new ReadingApiMediator(this);
	}

	/**
	 * One tracker per view, built in the constructor for this overlay's id as a WEBVIEW overlay.
	 */
	public OverlayTracker getTracker() {
		return _tracker;
	}

	public WebviewOverlay getFolioOverlay() {
		return _overlay;
	}

	/**
	 * A visible overlay loads its page once attached; a hidden one waits for its first tap
	 * (DpsWebViewGestureListener).
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (getVisibility() == VISIBLE) {
			// This runs on every attach, so a visible view that is detached and attached again
			// loads its page again.
			loadContent();
		}
	}

	@Override
	public boolean loadContent() {
		// uri must be set, since a null uri throws here. The result is always true and comes back
		// without waiting for the page.
		loadUrl(_overlay.uri.toString());
		return true;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public Article getArticle() {
		return _article;
	}

	@Override
	public Overlay getData() {
		return _overlay;
	}
}
