package com.prilano.CBapp.content.overlays;

import android.app.Activity;

import com.prilano.CBapp.content.LoadPriority;
import com.prilano.CBapp.content.delegates.ContentLifecycleDelegate;
import com.prilano.CBapp.content.delegates.IContentLifecycle;
import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.folioview.FolioActivity;
import com.prilano.CBapp.folioview.controller.WindowLocation;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.signal.Signal;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.ActivityLifecycleService;

import java.util.concurrent.Executor;

/**
 * A lifecycle delegate for overlays. This will optionally get auto started, and register/unregister the
 * overlay with the binding service.
 */
public class OverlayLifecycleDelegate extends ContentLifecycleDelegate {
	/**
	 * Auto start needs IN_VIEW state, focus and no visibility blockers; see canAutoStart.
	 */
	private boolean _autoStart;
	private int _autoStartDelay;
	private Executor _executor;
	/**
	 * Non-null while a start is pending or already running; a second auto start is never scheduled
	 * while it is set.
	 */
	private DelayedStarter _starter;
	private OverlayBindingActionService _bindingService;
	
	private final ActivityLifecycleService _activityLifecycleService;
	private final Signal.Handler<Activity> _activityPausedHandler;

	/**
	 * @param autoStartDelay if autoStart is true, the delay before we autostart
	 * @param executor if null and there is no delay, code to start the content will be run inline
	 */
	public OverlayLifecycleDelegate(IOverlayView content,
	                                OverlayBindingActionService bindingService,
	                                boolean autoStart,
	                                int autoStartDelay,
	                                Executor executor,
	                                ActivityLifecycleService activityLifecycleService,
	                                SignalFactory signalFactory) {
		super(content, LoadPriority.ContentType.OVERLAY, signalFactory);
		_bindingService = bindingService;
		_autoStart = autoStart;
		_autoStartDelay = autoStartDelay;
		_executor = executor;
		
		if(activityLifecycleService == null) {
			_activityLifecycleService = null;
			_activityPausedHandler = null;
		} else {
			_activityLifecycleService = activityLifecycleService;
			
			// Pausing the folio activity cancels a pending auto start, so content does not start
			// while the activity is in the background.
			_activityPausedHandler = 
					new Signal.Handler<Activity>() {

						@Override
						public void onDispatch(Activity activity) {
							if(activity instanceof FolioActivity) {
								cancelAutoStart();
							}
						}
					};
					
			// This handler stays registered until onExitFar removes it.
			activityLifecycleService.getActivityPausedSignal().add(_activityPausedHandler);
		}
	}
	
	public OverlayLifecycleDelegate(IOverlayView content, boolean autoStart, int autoStartDelay, Executor executor,
	                                ActivityLifecycleService activityLifecycleService, SignalFactory signalFactory) {
		// No binding service, so register and unregister calls do nothing.
		this(content, null, autoStart, autoStartDelay, executor, activityLifecycleService, signalFactory);
	}

	/**
	 * Defaults to no auto start, no delay and inline execution.
	 */
	public OverlayLifecycleDelegate(IOverlayView content, OverlayBindingActionService bindingService,
	                                SignalFactory signalFactory) {
		// A zero delay and null executor run any auto start inline; autoStart is false, so none
		// happens anyway.
		this(content, bindingService, false, 0, null, null, signalFactory);
	}

	@Override
	public void onInView() {
		// Registered before the superclass moves to IN_VIEW so the binding service knows the view
		// before any start.
		registerWithBindingService();
		super.onInView();
		autoStart();
	}
	
	/**
	 * Called when autostart is triggered. This is run on the executor thread if one was defined.
	 */
	public void onAutoStart() {
	}
	
	/**
	 * Called when the content is manually started. In this case, we cancel the auto start.
	 */
	public void manuallyStart() {
		// Only valid while in view; a manual start in any other state is logged and ignored.
		if(_state == IContentLifecycle.LifecycleState.IN_VIEW) {
			cancelAutoStart();
		} else {			
			DpsLog.e(DpsLogCategory.OVERLAYS, 
					"OverlayLifecycleDelegate.manuallyStart(%s) _state(%s) != LifecycleState.IN_VIEW",
					_content.getClass().getSimpleName(), _state);
		}
	}

	@Override
	public void onNear(int pagesNear, WindowLocation location) {
		registerWithBindingService();
		super.onNear(pagesNear, location);
		// Leaving view cancels a pending start; an already started run keeps _starter, so it is
		// not started again.
		cancelAutoStart();
	}
	
	@Override
	public void onFar(int pagesAway, WindowLocation location) {
		registerWithBindingService();
		super.onFar(pagesAway, location);
		cancelAutoStart();
	}
	
	@Override
	public void onExitFar() {
		super.onExitFar();
		cancelAutoStart();
		unregisterWithBindingService();

		if(_activityLifecycleService != null) {
			_activityLifecycleService.getActivityPausedSignal().remove(_activityPausedHandler);
		}
	}
	
	@Override
	public void onFocus() {
		super.onFocus();
		autoStart();
	}
	
	@Override
	public void onUnfocus() {
		super.onUnfocus();
		// Unlike cancelAutoStart, this clears the starter even if it already ran, so the next
		// focus can start the content again.
		resetAutoStart();
	}
	
	@Override
	public boolean removeVisibilityBlocker(Object blocker) {
		boolean removed = super.removeVisibilityBlocker(blocker);
		autoStart();
		return removed;
	}

	
	protected boolean canAutoStart() {
		return _state == IContentLifecycle.LifecycleState.IN_VIEW && _isFocused && _visibilityBlockers.isEmpty();
	}
	
	private void autoStart() {
		if (_autoStart && _starter == null) {
			
			if(canAutoStart()) {

				// With no delay and no executor, onAutoStart runs on the calling thread.
				if (_autoStartDelay <= 0) {
					// No delay set, so try to start immediately.
					_starter = new DelayedStarter(0);

					if (_executor != null) {
						_executor.execute(_starter);
					} else {
						_starter.run();
					}
				} else {
					// Set to a delay, so start a starter using the executor.
					_starter = new DelayedStarter(_autoStartDelay);
					// Assumes an executor was given whenever a positive delay is set; without one
					// this throws NullPointerException.
					_executor.execute(_starter);
				}
			}
		}
	}
	
	protected void resetAutoStart() {
		if (_starter != null) {
			_starter.cancel();
			_starter = null;
		}
	}

	private void cancelAutoStart() {
		if (_starter != null) {
			// The starter is dropped only if it had not started yet, so cancelling after a start
			// does not allow a second start.
			if(_starter.cancel()) {
				_starter = null;
			}
		}
	}

	private void registerWithBindingService() {
		if (_bindingService != null) {
			// Casts assume the content is always an IOverlayView, as the constructors require.
			Article article = ((IOverlayView) _content).getArticle();
			Overlay overlay = ((IOverlayView) _content).getData();
			_bindingService.registerOverlay(article, overlay, _content.getView());
		}
	}

	private void unregisterWithBindingService() {
		if (_bindingService != null) {
			Article article = ((IOverlayView) _content).getArticle();
			Overlay overlay = ((IOverlayView) _content).getData();
			_bindingService.unregisterOverlay(article, overlay);
		}
	}

	private class DelayedStarter implements Runnable {
		private int _delay;
		private boolean _canceled;
		private boolean _hasStarted;
		
		
		/**
		 * @param delay in ms.
		 */
		public DelayedStarter(int delay) {
			_canceled = false;
			_hasStarted = false;
			_delay = delay;
		}

		@Override
		public synchronized void run() {
			if(_delay > 0) {
				try {
					// The wait holds the monitor, so cancel blocks until the wait releases it;
					// notifyAll then wakes the wait early. A spurious wake-up or interrupt also
					// ends the delay early.
					wait(_delay);
				} catch (InterruptedException e) {
				}
			}
			
			/*
			 *  Check that we are still in view and focused before starting.
			 */
			if (_canceled == false && _state == IContentLifecycle.LifecycleState.IN_VIEW && _isFocused) {
				_hasStarted = true;
				onAutoStart();
			}
		}
		
		/**
		 * Cancels the pending start and wakes up a waiting delay.
		 * @return true if this cancel prevented anything from doing onAutoStart.
		 */
		public synchronized boolean cancel() {
			_canceled = true;
			notifyAll();
			// Returns false once onAutoStart has run, telling the caller the start already
			// happened.
			return !_hasStarted;
		}
	}
}
