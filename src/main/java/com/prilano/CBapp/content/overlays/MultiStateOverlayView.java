/*
 * Builds one child view per state through the overlay factory and keeps them, in order, in a list
 * that mirrors its children. All state views share this overlay's tracker. The view at
 * _currentState is VISIBLE and the rest are GONE. Each executeAction posts to the UI thread,
 * advances the index and then reports done. Attach and detach move the lifecycle delegate through
 * onInView and onExitFar.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.analytics.overlays.OverlayTracker;
import com.prilano.CBapp.content.overlays.binding.IOverlayActionTarget;
import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.foliomodel.MultiStateOverlay;
import com.prilano.CBapp.foliomodel.OnEventOverlayBinding;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.foliomodel.OverlayAction;
import com.prilano.CBapp.foliomodel.parser.OverlayType;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.ActivityLifecycleService;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one state of a multi-state overlay at a time, the first one to begin with. An action run on it
 * shows the next state, wrapping round. While attached to a window it is in view, so registered with the
 * binding service, where actions of other overlays find it by id.
 */
public class MultiStateOverlayView extends FrameLayout implements IOverlayView, IOverlayActionTarget {
	private final Article _article;
	private final MultiStateOverlay _overlay;
	private final ThreadUtils _threadUtils;
	private final OverlayTracker _tracker;
	private final OverlayLifecycleDelegate _lifecycle;
	/**
	 * Same order as overlay.states and as the added children. _currentState indexes into this
	 * list.
	 */
	private final List<StateView> _stateViews = new ArrayList<>();
	/**
	 * Changed only inside the runnable that executeAction posts to the UI thread.
	 */
	private int _currentState = 0;

	public MultiStateOverlayView(Article article, MultiStateOverlay overlay, IOverlayDataStore dataStore, Context context,
	                             Orientation orientation, OverlayFactory overlayFactory,
	                             ActivityLifecycleService activityLifecycleService,
	                             PlaySlideshowTaskFactory playSlideshowTaskFactory, SignalFactory signalFactory,
	                             ThreadUtils threadUtils, OverlayBindingActionService bindingService) {
		super(context);
		_article = article;
		_overlay = overlay;
		_threadUtils = threadUtils;
		// Taken from the application graph, so the application must be created first. Every state
		// view receives this same tracker, which reports with the multi-state overlay's id and
		// MULTISTATE type.
		_tracker = new OverlayTracker(MainApplication.getApplication().getApplicationGraph().get(TrackerService.class),
		                              overlay.id, OverlayType.MULTISTATE);
		_lifecycle = new OverlayLifecycleDelegate(this, bindingService, signalFactory);

		for (MultiStateOverlay.State state : overlay.states) {
			StateView stateView = overlayFactory.createStateView(context, article, state, dataStore, orientation, _tracker);
			// VISIBLE only while the list is still empty, so three states get VISIBLE, GONE, GONE.
			// GONE also drops the hidden states from layout, not just from drawing.
			stateView.setVisibility(_stateViews.isEmpty() ? VISIBLE : GONE);
			_stateViews.add(stateView);
			addView(stateView);
		}
	}

	public OverlayTracker getTracker() {
		return _tracker;
	}

	@Override
	public void executeAction(OverlayAction action, final ExecutionDelegate delegate, OnEventOverlayBinding.Type event) {
		// Posting lets callers on any thread use this, since visibility changes belong on the UI
		// thread.
		_threadUtils.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With no states the modulo below would divide by zero, so only done() runs.
				if (!_stateViews.isEmpty()) {
					_stateViews.get(_currentState).setVisibility(GONE);
					// E.g. with three states, index 2 becomes (2 + 1) % 3 = 0, back at the first
					// state.
					_currentState = (_currentState + 1) % _stateViews.size();
					_stateViews.get(_currentState).setVisibility(VISIBLE);
				}
				// Called once per action after any switch, whether or not a state changed.
				delegate.done();
			}
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs after super, so the view is fully attached before it counts as in view.
		_lifecycle.onInView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The lifecycle is left before super, the mirror of attach, where onInView follows super.
		_lifecycle.onExitFar();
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

	/**
	 * Makes the tasks that play the states as a slideshow; the slideshow is not rebuilt.
	 */
	public static class PlaySlideshowTaskFactory {
	}
}
