package com.prilano.CBapp.folioview.model;

import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.foliomodel.VideoOverlay;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Folio;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read, the reading position in it, and the view models of its overlays.
 */
@Singleton
public class FolioViewModel
{
	/**
	 * Volatile so values set on one thread are seen on others. The article name and page index are
	 * written separately.
	 */
	private volatile Folio _currentFolio;
	private volatile String _currentArticleName;
	private volatile int _currentPageIndex;
	/**
	 * Only getOverlay touches this map, and it holds the object's lock while doing so.
	 */
	private final Map<Article, Map<String, Object>> _overlayModels = new HashMap<>();

	@Inject
	public FolioViewModel()
	{
	}

	public Folio getCurrentFolio()
	{
		return _currentFolio;
	}

	public void setCurrentFolio(Folio folio)
	{
		_currentFolio = folio;
	}

	public void setCurrentPosition(String articleName, int pageIndex)
	{
		_currentArticleName = articleName;
		_currentPageIndex = pageIndex;
	}

	public String getCurrentArticleName()
	{
		return _currentArticleName;
	}

	public int getCurrentPageIndex()
	{
		return _currentPageIndex;
	}

	/**
	 * @return the view model kept for the overlay in that article, made on first request; null for
	 * overlay kinds that have no view model
	 */
	public synchronized Object getOverlay(Overlay overlay, Article article)
	{
		// Only video overlays keep a view model. Any other kind, and null, returns null and stores
		// nothing.
		if(!(overlay instanceof VideoOverlay))
		{
			return null;
		}

		Map<String, Object> models = _overlayModels.get(article);
		if(models == null)
		{
			models = new HashMap<>();
			_overlayModels.put(article, models);
		}

		// Later calls for the same article and overlay id return this same object, and nothing
		// here ever removes it.
		Object model = models.get(overlay.id);
		if(model == null)
		{
			model = new VideoOverlayViewModel(article, (VideoOverlay) overlay);
			models.put(overlay.id, model);
		}
		return model;
	}
}
