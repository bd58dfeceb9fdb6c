package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilano.CBapp.content.LoadPriority.ContentType;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.signal.SignalFactory;

/**
 * Stacks the views of one overlay: the thumbnail at the bottom, then the normal view, then the viewport
 * view. Any of them may be null.
 */
public class CrossfadeOverlayView extends FrameLayout implements IOverlayView {
	private final Article _article;
	private final Overlay _overlay;

	/**
	 * contentType, signalFactory and fadeDuration are not used, and no fade runs.
	 */
	public CrossfadeOverlayView(Context context, ContentType contentType, IOverlayView thumbnail, IOverlayView normal,
	                            IOverlayView viewport, SignalFactory signalFactory, Article article, Overlay overlay,
	                            int fadeDuration) {
		super(context);
		_article = article;
		_overlay = overlay;
		// Order of addView sets stacking, with later children drawn on top. The viewport covers
		// normal, which covers the thumbnail; null entries are skipped.
		for (IOverlayView content : new IOverlayView[] { thumbnail, normal, viewport }) {
			if (content != null) {
				addView(content.getView());
			}
		}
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
