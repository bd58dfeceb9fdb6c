/*
 * Acts as the overlay view of a video overlay: a FrameLayout built from a VideoOverlayViewModel
 * plus the orientation, the binding action service, the activity lifecycle service and a signal
 * factory, all kept in final fields. The IOverlayView accessors return the frame itself, the
 * article given to the constructor, and the overlay held by the model.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.folioview.model.VideoOverlayViewModel;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.ActivityLifecycleService;

/**
 * The view of a video overlay. No video player is rebuilt: it holds its inputs and shows nothing.
 */
public class VideoOverlayView extends FrameLayout implements IOverlayView {
	private final Article _article;
	/**
	 * The overlay is read from the model, not from a field of its own.
	 */
	private final VideoOverlayViewModel _model;
	private final Orientation _orientation;
	private final OverlayBindingActionService _bindingService;
	private final ActivityLifecycleService _activityLifecycleService;
	private final SignalFactory _signalFactory;

	public VideoOverlayView(Context context, Article article, VideoOverlayViewModel model, Orientation orientation,
	                        OverlayBindingActionService bindingService, ActivityLifecycleService activityLifecycleService,
	                        SignalFactory signalFactory) {
		super(context);
		_article = article;
		_model = model;
		_orientation = orientation;
		_bindingService = bindingService;
		_activityLifecycleService = activityLifecycleService;
		_signalFactory = signalFactory;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public Article getArticle() {
		// Returns the constructor's article, a separate reference from _model.article.
		return _article;
	}

	@Override
	public Overlay getData() {
		// Returns the VideoOverlay carried by the model, typed as the base Overlay.
		return _model.overlay;
	}
}
