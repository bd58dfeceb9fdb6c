package com.prilano.CBapp.folioview.model;

import com.prilano.CBapp.foliomodel.VideoOverlay;
import com.prilano.CBapp.model.Article;

/**
 * The state kept for one video overlay of one article.
 */
public class VideoOverlayViewModel
{
	/**
	 * Made and cached by FolioViewModel.getOverlay, one per article and overlay id.
	 */
	public final Article article;
	public final VideoOverlay overlay;

	public VideoOverlayViewModel(Article article, VideoOverlay overlay)
	{
		this.article = article;
		this.overlay = overlay;
	}
}
