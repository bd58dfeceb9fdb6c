/*
 * A FrameLayout that fulfils IOverlayView for an image pan overlay by returning itself as the
 * view, plus the article and overlay it was given. It adds no children, drawing or touch handling,
 * and all its state is final and set once in the constructor.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilano.CBapp.foliomodel.ImagePanOverlay;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.signal.SignalFactory;

/**
 * The view of an image pan overlay. Its model names no content: it holds its inputs and shows nothing.
 */
public class ImagePanOverlayView extends FrameLayout implements IOverlayView {
	private final Article _article;
	private final ImagePanOverlay _overlay;
	private final Orientation _orientation;
	private final SignalFactory _signalFactory;

	public ImagePanOverlayView(Context context, Article article, ImagePanOverlay overlay, Orientation orientation,
	                           SignalFactory signalFactory) {
		super(context);
		_article = article;
		_overlay = overlay;
		_orientation = orientation;
		_signalFactory = signalFactory;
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
		// Returns the ImagePanOverlay under its base type. Callers that need its own fields must
		// cast.
		return _overlay;
	}
}
