/*
 * A FrameLayout that fulfils IOverlayView for an image sequence overlay by returning itself as the
 * view, plus the article and overlay it was given. It adds no children, drawing or touch handling.
 * All five fields are final and set once, so an instance never changes after construction.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilano.CBapp.foliomodel.ImageSequenceOverlay;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.utils.ActivityLifecycleService;
import com.prilano.CBapp.utils.BitmapUtils;

/**
 * The view of an image sequence overlay. Its model names no content: it holds its inputs and shows
 * nothing.
 */
public class ImageSequenceOverlayView extends FrameLayout implements IOverlayView {
	private final Article _article;
	private final ImageSequenceOverlay _overlay;
	private final Orientation _orientation;
	private final BitmapUtils _bitmapUtils;
	private final ActivityLifecycleService _activityLifecycleService;

	/**
	 * Unlike most overlay views here, the context is the third argument rather than the first. The
	 * argument types all differ, so swapping them fails to compile.
	 */
	public ImageSequenceOverlayView(Article article, ImageSequenceOverlay overlay, Context context,
	                                Orientation orientation, BitmapUtils bitmapUtils,
	                                ActivityLifecycleService activityLifecycleService) {
		super(context);
		_article = article;
		_overlay = overlay;
		_orientation = orientation;
		_bitmapUtils = bitmapUtils;
		_activityLifecycleService = activityLifecycleService;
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
