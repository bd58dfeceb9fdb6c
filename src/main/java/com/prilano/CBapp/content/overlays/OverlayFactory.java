/*
 * Turns overlay model objects into view objects by checking each model's concrete class and
 * picking a matching view class or builder. Image overlays can be built as up to three views
 * (thumbnail, normal and PDF viewport), which are then combined in a crossfade view. Hyperlinks
 * are rebuilt as a new ButtonOverlay with a click binding, so they take the button path.
 * Multi-state views receive this factory so they can call createStateView later. The injected
 * collaborators are passed down to the views, and all of them must be set before any build method
 * is called.
 */
package com.prilano.CBapp.content.overlays;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.R;
import com.prilano.CBapp.analytics.overlays.OverlayTracker;
import com.prilano.CBapp.content.LoadPriority.ContentType;
import com.prilano.CBapp.content.MediaPlaybackManager;
import com.prilano.CBapp.content.RendererFactory;
import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.content.overlays.web.WebOverlayView;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.Asset;
import com.prilano.CBapp.foliomodel.AudioOverlay;
import com.prilano.CBapp.foliomodel.ButtonOverlay;
import com.prilano.CBapp.foliomodel.Dimension;
import com.prilano.CBapp.foliomodel.HyperlinkOverlay;
import com.prilano.CBapp.foliomodel.ImageOverlay;
import com.prilano.CBapp.foliomodel.ImagePanOverlay;
import com.prilano.CBapp.foliomodel.ImageSequenceOverlay;
import com.prilano.CBapp.foliomodel.MultiStateOverlay;
import com.prilano.CBapp.foliomodel.OnEventOverlayBinding;
import com.prilano.CBapp.foliomodel.OpenLinkAction;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.foliomodel.PdfAsset;
import com.prilano.CBapp.foliomodel.RasterAsset;
import com.prilano.CBapp.foliomodel.ScrollableFrameOverlay;
import com.prilano.CBapp.foliomodel.VideoOverlay;
import com.prilano.CBapp.foliomodel.WebviewOverlay;
import com.prilano.CBapp.folioview.controller.FolioViewUtils;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.folioview.model.VideoOverlayViewModel;
import com.prilano.CBapp.image.BitmapFactory;
import com.prilano.CBapp.instantviewing.InstantViewingUtils;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.pdf.PdfManager;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.ActivityLifecycleService;
import com.prilano.CBapp.utils.BitmapUtils;
import com.prilano.CBapp.utils.MediaUtils;
import com.prilano.CBapp.utils.concurrent.BackgroundExecutor;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A factory class that provides overlay content for given overlay descriptions.
 */
@Singleton
public class OverlayFactory {

	/**
	 * All fourteen fields are null until the injection adapter's injectMembers runs; they are
	 * package-private so that the adapter can assign them.
	 */
	@Inject RendererFactory _rendererFactory;
	@Inject FolioViewUtils _folioViewUtils;
	@Inject BitmapFactory _bitmapFactory;
	@Inject PdfManager _pdfManager;
	@Inject FolioViewModel _folioViewModel;
	@Inject ThreadUtils _threadUtils;
	@Inject SignalFactory _signalFactory;
	@Inject ActivityLifecycleService _activityLifecycleService;
	@Inject OverlayBindingActionService _bindingService;
	@Inject BitmapUtils _bitmapUtils;
	@Inject BackgroundExecutor _executor;
	@Inject MediaPlaybackManager _mediaManager;
	@Inject MediaUtils _mediaUtils;
	@Inject InstantViewingUtils _instantViewingUtils;

	/**
	 * @return the view that represent the overlay, null if overlay is not supported
	 */
	public IOverlayView contentForOverlay(Context activity,
	                                      Article article, Overlay overlay, IOverlayDataStore dataStore, Orientation orientation) {
		// The first instanceof branch that matches wins, so if one model class extends another,
		// the earlier check takes it. A model that matches none of the branches falls through and
		// null is returned.
		IOverlayView result = null;

		if (overlay instanceof ImageOverlay) {
			result = contentForImageOverlay(activity, article, (ImageOverlay) overlay, orientation);
		} else if (overlay instanceof HyperlinkOverlay) {
			result = contentForHyperlinkOverlay(activity, article, (HyperlinkOverlay) overlay, dataStore, orientation);
		} else if (overlay instanceof MultiStateOverlay) {
			result = contentForContainerOverlay(activity, article, (MultiStateOverlay) overlay, dataStore, orientation);
		} else if (overlay instanceof ButtonOverlay) {
			result = contentForButtonOverlay(activity, article, (ButtonOverlay) overlay, dataStore, orientation);
		} else if (overlay instanceof WebviewOverlay) {
			result = new WebOverlayView(activity, article, (WebviewOverlay) overlay, dataStore, _activityLifecycleService, _signalFactory);
		} else if (overlay instanceof VideoOverlay) {
			// The video view is built from the view model that FolioViewModel returns, not from
			// the raw overlay. The cast assumes that a VideoOverlay always maps to a
			// VideoOverlayViewModel; any other type would throw a ClassCastException.
			VideoOverlayViewModel model = (VideoOverlayViewModel) _folioViewModel.getOverlay(overlay, article);
			
			result = new VideoOverlayView(activity, article, model, orientation, _bindingService, _activityLifecycleService, _signalFactory);
		} else if (overlay instanceof ScrollableFrameOverlay) {
			result = new ScrollableFrameOverlayView(activity, article,
			                                        (ScrollableFrameOverlay) overlay, orientation, _signalFactory);
		} else if (overlay instanceof ImageSequenceOverlay) {
			
			result = new ImageSequenceOverlayView(article,
			                                      (ImageSequenceOverlay) overlay,
			                                      activity,
			                                      orientation,
			                                      _bitmapUtils,
			                                      _activityLifecycleService);
		} else if (overlay instanceof ImagePanOverlay) {
			result = new ImagePanOverlayView(activity,
			                                 article,
			                                 (ImagePanOverlay) overlay,
			                                 orientation, _signalFactory);
		} else if (overlay instanceof AudioOverlay) {
			result = new AudioOverlayView(activity, article, (AudioOverlay) overlay, orientation, 
			                              _bindingService, _executor, _activityLifecycleService, _threadUtils, _mediaUtils, _mediaManager, _instantViewingUtils, _bitmapFactory, _bitmapUtils, _signalFactory);
		}

		return result;
	}

	/*
	 * UI Creation methods
	 */

	private IOverlayView contentForImageOverlay(Context activity, Article article,
	                                            ImageOverlay overlay, Orientation orientation) {
		// Stays null when the model has no asset for the requested orientation, so the caller gets
		// null, just as for an unsupported type.
		IOverlayView result = null;

		Asset assetToDisplay = null;
		Asset pdfThumbnailAsset = null;
		// Any orientation other than PORTRAIT picks the landscape asset and thumbnail.
		if (orientation == Orientation.PORTRAIT) {
			assetToDisplay = overlay.portraitAsset;
			pdfThumbnailAsset = overlay.portraitPdfThumbnail;
		} else {
			assetToDisplay = overlay.landscapeAsset;
			pdfThumbnailAsset = overlay.landscapePdfThumbnail;
		}
		if (assetToDisplay == null) {
			DpsLog.w(DpsLogCategory.OVERLAYS,
			         "OverlayFactory.contentForImageOverlay asset is NULL for %s", orientation);
		} else {
			// Every asset that is not a PdfAsset counts as raster here.
			final boolean isRasterAsset = !(assetToDisplay instanceof PdfAsset); 

			// the thumbnail and normal overlays can use the same renderer
			// because the renderer fits the bitmap into the destination bounds.
			IOverlayView thumbnail = null;
			// For a raster overlay, the thumbnail view is drawn with a renderer for the main
			// asset, and only the PDF case renders the thumbnail asset itself.
			if (pdfThumbnailAsset != null) {
				thumbnail = new ImageOverlayView(activity, article, overlay, pdfThumbnailAsset, orientation,
						isRasterAsset ? _rendererFactory.rendererForAsset(article, assetToDisplay)
								: _rendererFactory.rendererForAsset(article, pdfThumbnailAsset),
						ContentType.OVERLAY_BACKGROUND,
						_signalFactory,
						isRasterAsset);
			}

			// PDF assets get rendererForPdfAsset with flags (true, false) here, while the viewport
			// further down uses (true, true) for the same asset.
			IOverlayView normal = new ImageOverlayView(activity, article, overlay, assetToDisplay, orientation,
			                              isRasterAsset ? _rendererFactory.rendererForAsset(article, assetToDisplay)
			                                      : _rendererFactory.rendererForPdfAsset(article, (PdfAsset) assetToDisplay, true, false),
			                              ContentType.OVERLAY,
			                              _signalFactory,
			                              isRasterAsset);

			IOverlayView viewport = null;
			// A viewport view is created only for PDF assets.
			if (isRasterAsset == false) {
				viewport = new ImageOverlayView(activity, article, overlay,
				                                assetToDisplay, orientation,
				                                _rendererFactory.rendererForPdfAsset(article, (PdfAsset) assetToDisplay, true, true),
				                                ContentType.OVERLAY_VIEWPORT,
				                                _signalFactory,
				                                isRasterAsset);
			}

			// For example, a raster asset with no thumbnail returns the plain normal view. A PDF
			// asset always gets a CrossfadeOverlayView, because its viewport is never null.
			if (viewport != null || thumbnail != null) {
				result = new CrossfadeOverlayView(activity, ContentType.OVERLAY, thumbnail, normal, viewport,
				                                  _signalFactory, article, overlay, -1);
			} else {
				result = normal;
			}
			
			// The description is set on the outermost view, which is the crossfade wrapper when
			// one was built.
			if (overlay.contentDescriptionForAutomation != null) {
				result.getView().setContentDescription(overlay.contentDescriptionForAutomation);
			}
		}

		return result;
	}

	/**
	 * Returns null when the overlay has no bounds for the current orientation; otherwise returns a
	 * button view built from a ButtonOverlay that carries the same id, bounds and description.
	 */
	private ButtonOverlayView contentForHyperlinkOverlay(Context activity,
	                                                     Article article, HyperlinkOverlay overlay,
	                                                     IOverlayDataStore dataStore, Orientation orientation) {
		ButtonOverlayView button = null;

		Rect areaToDisplay = null;
		if (orientation == Orientation.PORTRAIT) {
			areaToDisplay = overlay.portraitBounds;
		} else {
			areaToDisplay = overlay.landscapeBounds;
		}
		if (areaToDisplay == null) {
			// No bounds for this orientation.
		} else {
			ButtonOverlay newOverlay = new ButtonOverlay(overlay.id);
			newOverlay.portraitBounds = overlay.portraitBounds;
			newOverlay.landscapeBounds = overlay.landscapeBounds;
			newOverlay.contentDescriptionForAutomation = overlay.contentDescriptionForAutomation;
			// A single CLICK binding opens the hyperlink's URI, and passes along its confirmation
			// and open-in-application settings.
			OnEventOverlayBinding binding = new OnEventOverlayBinding(OnEventOverlayBinding.Type.CLICK);
			binding.action = new OpenLinkAction(overlay.uri,
			                                    overlay.requestNavigationConfirmation, overlay.openInApplication);
			newOverlay.bindings.add(binding);
			if (overlay.upStateAssetUri != null) {
				// The asset size comes from the current orientation's bounds but is shared by both
				// orientations. For example, portrait bounds of 100×40 give Dimension(100, 40) for
				// the portrait and the landscape normal asset alike.
				RasterAsset normal = new RasterAsset(overlay.upStateAssetUri, new Dimension(
						areaToDisplay.width(), areaToDisplay.height()));
				newOverlay.portraitNormalAsset = normal;
				newOverlay.landscapeNormalAsset = normal;
			}
			if (overlay.downStateAssetUri != null) {
				RasterAsset down = new RasterAsset(overlay.downStateAssetUri, new Dimension(
						areaToDisplay.width(), areaToDisplay.height()));
				newOverlay.portraitDownAsset = down;
				newOverlay.landscapeDownAsset = down;
			}

			button = contentForButtonOverlay(activity, article, newOverlay, dataStore, orientation);
			// The button's tracker has its own tracking turned off for buttons made from
			// hyperlinks.
			button.getTracker().setOwnTrackingEnabled(false);
		}

		return button;
	}

	private ButtonOverlayView contentForButtonOverlay(Context activity,
	                                                  Article article, ButtonOverlay overlay,
	                                                  IOverlayDataStore dataStore, Orientation orientation) {
		// Each call builds a new view; the factory keeps no cache.
		return new ButtonOverlayView(article, overlay, dataStore, activity, orientation, _bindingService, _rendererFactory, _signalFactory, _threadUtils, _bitmapUtils);
	}

	private MultiStateOverlayView contentForContainerOverlay(Context activity,
	                                                         Article article, MultiStateOverlay overlay,
	                                                         IOverlayDataStore dataStore, Orientation orientation) {
		// Passing this lets the multi-state view build its states through createStateView. Each
		// view also gets its own PlaySlideshowTaskFactory.
		return new MultiStateOverlayView(article, overlay, dataStore, activity, orientation, this, _activityLifecycleService, 
				new MultiStateOverlayView.PlaySlideshowTaskFactory(), _signalFactory, _threadUtils, _bindingService);
	}

	/**
	 * Package-private; hands this factory and its injected helpers to each StateView, together
	 * with the tracker the caller supplies.
	 */
	StateView createStateView(Context activity, Article article,
	                          MultiStateOverlay.State state, IOverlayDataStore dataStore, Orientation orientation, OverlayTracker tracker) {
		return new StateView(activity, article, state, dataStore, orientation, this, 
				_folioViewUtils, _threadUtils, tracker, _signalFactory);
	}
	
	RemoteViews getViewForAudioNotification() {
		// The package name comes from the application context, not from any activity, and the
		// layout is always R.layout.notification.
		return new RemoteViews(MainApplication.getAppContext().getPackageName(),
		                       R.layout.notification);
	}
		
	NotificationCompat.Builder getBuilderForAudioNotification(Context activity) {
		// Returns a new builder bound to the given context on every call.
		return new NotificationCompat.Builder(activity);
	}
	

}
