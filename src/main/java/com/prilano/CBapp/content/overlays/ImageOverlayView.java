/*
 * Uses the renderer handed in by the caller and asks it for a new bitmap on every attach. It
 * releases that bitmap on detach, so at most one reference is held at a time. Of the constructor
 * arguments it keeps the article, the overlay and the renderer.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prilano.CBapp.content.LoadPriority.ContentType;
import com.prilano.CBapp.content.Renderer;
import com.prilano.CBapp.foliomodel.Asset;
import com.prilano.CBapp.foliomodel.ImageOverlay;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.image.RefCountedBitmap;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.signal.SignalFactory;

/**
 * Shows the bitmap of its renderer while it is attached to a window.
 */
public class ImageOverlayView extends ImageView implements IOverlayView {
	private final Article _article;
	private final ImageOverlay _overlay;
	private final Renderer _renderer;
	private RefCountedBitmap _bitmap;

	public ImageOverlayView(Context context, Article article, ImageOverlay overlay, Asset asset, Orientation orientation,
	                        Renderer renderer, ContentType contentType, SignalFactory signalFactory, boolean isRasterAsset) {
		super(context);
		_article = article;
		_overlay = overlay;
		_renderer = renderer;
		// FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio.
		setScaleType(ScaleType.FIT_XY);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		_bitmap = _renderer.getBitmap();
		// A null bitmap leaves the image unset, and after a detach that means an empty view.
		if (_bitmap != null) {
			setImageBitmap(_bitmap.getBitmap());
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The drawable is cleared before release so the view stops using the bitmap first. Nulling
		// the field stops a repeat detach from releasing twice.
		setImageDrawable(null);
		if (_bitmap != null) {
			_bitmap.release();
			_bitmap = null;
		}
		super.onDetachedFromWindow();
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
