package com.prilano.CBapp.content.overlays.binding;

import android.view.View;

import com.prilano.CBapp.content.overlays.IOverlayView;
import com.prilano.CBapp.foliomodel.ButtonOverlay;
import com.prilano.CBapp.foliomodel.OnEventOverlayBinding;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.utils.concurrent.BackgroundExecutor;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Knows the overlay views of each article by overlay id, so actions can reach their targets, and runs
 * the bindings of an overlay for an event.
 */
@Singleton
public class OverlayBindingActionService {
	private final BackgroundExecutor _executor;
	// article -> overlay id -> view; read from the executor's threads, so every access is synchronized
	private final Map<Article, Map<String, View>> _overlays = new HashMap<>();

	@Inject
	public OverlayBindingActionService(BackgroundExecutor executor) {
		_executor = executor;
	}

	/**
	 * Registering again with the same article and overlay id replaces the earlier view.
	 */
	public synchronized void registerOverlay(Article article, Overlay overlay, View view) {
		Map<String, View> views = _overlays.get(article);
		if (views == null) {
			views = new HashMap<>();
			_overlays.put(article, views);
		}
		views.put(overlay.id, view);
	}

	public synchronized void unregisterOverlay(Article article, Overlay overlay) {
		Map<String, View> views = _overlays.get(article);
		if (views != null) {
			views.remove(overlay.id);
			// An article with no views left is dropped, so its empty map does not stay behind.
			if (views.isEmpty()) {
				_overlays.remove(article);
			}
		}
	}

	/**
	 * @return the registered view of that overlay of the article, null when there is none
	 */
	public synchronized View getOverlayById(Article article, String id) {
		Map<String, View> views = _overlays.get(article);
		return views != null ? views.get(id) : null;
	}

	/**
	 * Runs, on the background executor, the action of each binding of the sender's overlay (a
	 * ButtonOverlay) that is bound to the event.
	 */
	public void executeBindings(IOverlayView sender, OnEventOverlayBinding.Type event) {
		// The sender's data must be a ButtonOverlay; any other overlay kind throws
		// ClassCastException here.
		ButtonOverlay overlay = (ButtonOverlay) sender.getData();
		for (OnEventOverlayBinding binding : overlay.bindings) {
			if (binding.type == event) {
				// Each matching binding becomes its own task. An action that yields no task is
				// skipped.
				Runnable task = OverlayActionTasks.createTaskForAction(binding.action, sender, overlay.id, event, this);
				if (task != null) {
					_executor.execute(task);
				}
			}
		}
	}
}
