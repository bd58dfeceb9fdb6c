package com.prilano.CBapp.content.overlays;

import com.prilano.CBapp.content.IContent;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.model.Article;

/**
 * The view of one overlay of an article.
 */
public interface IOverlayView extends IContent {
	Article getArticle();

	/**
	 * Returned as the general Overlay type; callers cast for type-specific fields.
	 */
	Overlay getData();
}
