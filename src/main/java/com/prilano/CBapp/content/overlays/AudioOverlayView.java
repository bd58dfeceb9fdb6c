/*
 * A FrameLayout that fulfils IOverlayView by returning itself as the view, plus the article and
 * audio overlay it was built with. It adds no children, listeners or attach and detach handling of
 * its own. Every collaborator comes through the constructor rather than by injection, so whoever
 * builds it must supply all thirteen besides the context.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.prilano.CBapp.content.MediaPlaybackManager;
import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.foliomodel.AudioOverlay;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.image.BitmapFactory;
import com.prilano.CBapp.instantviewing.InstantViewingUtils;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.ActivityLifecycleService;
import com.prilano.CBapp.utils.BitmapUtils;
import com.prilano.CBapp.utils.MediaUtils;
import com.prilano.CBapp.utils.concurrent.BackgroundExecutor;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

/**
 * The view of an audio overlay. No audio player is rebuilt: it holds its inputs and shows nothing.
 */
public class AudioOverlayView extends FrameLayout implements IOverlayView {
	private final Article _article;
	private final AudioOverlay _overlay;
	private final Orientation _orientation;
	private final OverlayBindingActionService _bindingService;
	private final BackgroundExecutor _executor;
	private final ActivityLifecycleService _activityLifecycleService;
	private final ThreadUtils _threadUtils;
	private final MediaUtils _mediaUtils;
	private final MediaPlaybackManager _mediaManager;
	private final InstantViewingUtils _instantViewingUtils;
	private final BitmapFactory _bitmapFactory;
	private final BitmapUtils _bitmapUtils;
	private final SignalFactory _signalFactory;

	public AudioOverlayView(Context context, Article article, AudioOverlay overlay, Orientation orientation,
	                        OverlayBindingActionService bindingService, BackgroundExecutor executor,
	                        ActivityLifecycleService activityLifecycleService, ThreadUtils threadUtils,
	                        MediaUtils mediaUtils, MediaPlaybackManager mediaManager,
	                        InstantViewingUtils instantViewingUtils, BitmapFactory bitmapFactory,
	                        BitmapUtils bitmapUtils, SignalFactory signalFactory) {
		// Must be the first statement. The context is then held by the View itself and read back
		// through getContext, so no field stores it here.
		super(context);
		_article = article;
		_overlay = overlay;
		_orientation = orientation;
		_bindingService = bindingService;
		_executor = executor;
		_activityLifecycleService = activityLifecycleService;
		_threadUtils = threadUtils;
		_mediaUtils = mediaUtils;
		_mediaManager = mediaManager;
		_instantViewingUtils = instantViewingUtils;
		_bitmapFactory = bitmapFactory;
		_bitmapUtils = bitmapUtils;
		_signalFactory = signalFactory;
	}

	@Override
	public View getView() {
		// The overlay view and the Android view are the same object, so callers add this to a
		// parent directly.
		return this;
	}

	@Override
	public Article getArticle() {
		return _article;
	}

	@Override
	public Overlay getData() {
		// Returns the AudioOverlay under its base type. Callers that need audio-specific fields
		// must cast.
		return _overlay;
	}
}
