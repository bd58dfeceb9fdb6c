/*
 * Builds one state of a multi-state overlay as a FrameLayout. For each overlay in the state, in
 * list order, the constructor asks the overlay factory for a view and adds each one it gets as a
 * child. Later children therefore draw above earlier ones.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilano.CBapp.analytics.overlays.OverlayTracker;
import com.prilano.CBapp.content.IContent;
import com.prilano.CBapp.foliomodel.MultiStateOverlay;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.folioview.controller.FolioViewUtils;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

/**
 * One state of a multi-state overlay: the views of the overlays shown in that state.
 */
public class StateView extends FrameLayout implements IContent {
	private final MultiStateOverlay.State _state;
	private final OverlayTracker _tracker;

	public StateView(Context context, Article article, MultiStateOverlay.State state, IOverlayDataStore dataStore,
	                 Orientation orientation, OverlayFactory overlayFactory, FolioViewUtils folioViewUtils,
	                 ThreadUtils threadUtils, OverlayTracker tracker, SignalFactory signalFactory) {
		super(context);
		_state = state;
		_tracker = tracker;
		// An empty overlay list leaves the frame with no children.
		for (Overlay overlay : state.overlays) {
			IOverlayView content = overlayFactory.contentForOverlay(context, article, overlay, dataStore, orientation);
			// Overlays for which the factory returns null are skipped, not added, so the child
			// count can be lower than the overlay count.
			if (content != null) {
				addView(content.getView());
			}
		}
	}

	@Override
	public View getView() {
		return this;
	}
}
