/*
 * Builds its tracker and lifecycle delegate once in the constructor. It loads bitmaps on attach
 * and releases them on detach, so it holds bitmap references only while in a window. The
 * orientation given at construction picks portrait or landscape assets for every attach. A click
 * records a tracked start first and then passes this view to the binding service. getTracker lets
 * other code reach the tracker's own-tracking switch.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.analytics.overlays.OverlayTracker;
import com.prilano.CBapp.content.RendererFactory;
import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.foliomodel.Asset;
import com.prilano.CBapp.foliomodel.ButtonOverlay;
import com.prilano.CBapp.foliomodel.OnEventOverlayBinding;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.foliomodel.parser.OverlayType;
import com.prilano.CBapp.image.RefCountedBitmap;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.BitmapUtils;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

/**
 * A button overlay: shows its normal or down image by press state and, on click, runs its CLICK bindings
 * through the binding service. While attached to a window it is in view, so registered with that service.
 */
public class ButtonOverlayView extends ImageView implements IOverlayView {
	private final Article _article;
	private final ButtonOverlay _overlay;
	private final Orientation _orientation;
	private final OverlayBindingActionService _bindingService;
	private final RendererFactory _rendererFactory;
	private final OverlayTracker _tracker;
	private final OverlayLifecycleDelegate _lifecycle;
	private RefCountedBitmap _normalBitmap;
	private RefCountedBitmap _downBitmap;

	public ButtonOverlayView(Article article, ButtonOverlay overlay, IOverlayDataStore dataStore, Context context,
	                         Orientation orientation, OverlayBindingActionService bindingService,
	                         RendererFactory rendererFactory, SignalFactory signalFactory, ThreadUtils threadUtils,
	                         BitmapUtils bitmapUtils) {
		super(context);
		_article = article;
		_overlay = overlay;
		_orientation = orientation;
		_bindingService = bindingService;
		_rendererFactory = rendererFactory;
		// The tracker service is taken from the application graph rather than passed in.
		// MainApplication.onCreate must therefore have run before any button is built.
		_tracker = new OverlayTracker(MainApplication.getApplication().getApplicationGraph().get(TrackerService.class),
		                              overlay.id, OverlayType.BUTTON);
		// Attach and detach drive this delegate through onInView and onExitFar.
		_lifecycle = new OverlayLifecycleDelegate(this, bindingService, signalFactory);
		// FIT_XY stretches the bitmap to the view bounds without keeping its aspect ratio, so the
		// laid-out size decides the shape.
		setScaleType(ScaleType.FIT_XY);
		setContentDescription(overlay.contentDescriptionForAutomation);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The start is recorded before the bindings run. It is skipped when the tracker's
				// own tracking has been switched off.
				_tracker.trackStart(true);
				_bindingService.executeBindings(ButtonOverlayView.this, OnEventOverlayBinding.Type.CLICK);
			}
		});
	}

	public OverlayTracker getTracker() {
		return _tracker;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Any orientation other than PORTRAIT takes the landscape fields, e.g.
		// Orientation.LANDSCAPE reads landscapeNormalAsset and landscapeDownAsset.
		Asset normal = _orientation == Orientation.PORTRAIT ? _overlay.portraitNormalAsset : _overlay.landscapeNormalAsset;
		Asset down = _orientation == Orientation.PORTRAIT ? _overlay.portraitDownAsset : _overlay.landscapeDownAsset;
		// Each getBitmap call returns a new reference that this view owns until detach. A null
		// asset or a failed decode leaves the field null.
		_normalBitmap = normal != null ? _rendererFactory.rendererForAsset(_article, normal).getBitmap() : null;
		_downBitmap = down != null ? _rendererFactory.rendererForAsset(_article, down).getBitmap() : null;

		// StateListDrawable uses the first entry whose states match. The pressed entry must
		// therefore be added before the empty-state entry, which matches everything; in the other
		// order the down image would never show.
		StateListDrawable drawable = new StateListDrawable();
		if (_downBitmap != null) {
			drawable.addState(new int[] { android.R.attr.state_pressed },
			                  new BitmapDrawable(getResources(), _downBitmap.getBitmap()));
		}
		if (_normalBitmap != null) {
			// An empty state set matches any state, making the normal image the fallback. With a
			// down bitmap only, nothing shows when the button is not pressed.
			drawable.addState(new int[0], new BitmapDrawable(getResources(), _normalBitmap.getBitmap()));
		}
		// The drawable is set even when both bitmaps are null, which leaves the button blank.
		setImageDrawable(drawable);
		// Called after the drawable is set, so the button reaches IN_VIEW already showing its
		// image.
		_lifecycle.onInView();
	}

	@Override
	protected void onDetachedFromWindow() {
		// The lifecycle is left first. The drawable is then cleared before the bitmaps are
		// released, so the view never holds a bitmap whose reference is gone.
		_lifecycle.onExitFar();
		setImageDrawable(null);
		if (_normalBitmap != null) {
			// Nulling the field after release stops a later detach from releasing the same
			// reference a second time.
			_normalBitmap.release();
			_normalBitmap = null;
		}
		if (_downBitmap != null) {
			_downBitmap.release();
			_downBitmap = null;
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
