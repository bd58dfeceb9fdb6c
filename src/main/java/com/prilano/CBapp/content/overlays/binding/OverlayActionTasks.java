/*
 * Turns overlay action model objects into Runnables: groups become parallel or sequence tasks
 * whose members are built recursively, sleeps block the thread, links are opened on the UI thread,
 * and other actions are handed to a target overlay view. Group members wait on a latch-backed
 * delegate until their target calls done or cancel, while top-level simple actions do not wait.
 * Cancellation travels upward as CancellationException, and each group catches it and stops
 * looping. The parallel and link tasks pull their collaborators from the application graph inside
 * their constructors.
 */
package com.prilano.CBapp.content.overlays.binding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.R;
import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.analytics.UrlDestination;
import com.prilano.CBapp.content.overlays.IOverlayView;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.BaseOverlayAction;
import com.prilano.CBapp.foliomodel.OnEventOverlayBinding;
import com.prilano.CBapp.foliomodel.OpenLinkAction;
import com.prilano.CBapp.foliomodel.OverlayAction;
import com.prilano.CBapp.foliomodel.OverlayActionGroup;
import com.prilano.CBapp.foliomodel.SleepOverlayAction;
import com.prilano.CBapp.foliomodel.parser.OverlayType;
import com.prilano.CBapp.folioview.controller.NavigationController;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.utils.ExternalIntentHandler;
import com.prilano.CBapp.utils.FileUtils;
import com.prilano.CBapp.utils.UriUtils;
import com.prilano.CBapp.utils.concurrent.BackgroundExecutor;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class OverlayActionTasks {
	/**
	 * Top-level actions are built with forGroup false, so a simple action started here never waits
	 * for its target.
	 */
	public static Runnable createTaskForAction(BaseOverlayAction action, IOverlayView sender, String overlayId, OnEventOverlayBinding.Type event, OverlayBindingActionService service) {
		return internalCreateTaskForAction(action, sender, overlayId, event, service, false);
	}
	
	
	/**
	 * Specific types are tested before the general OverlayAction, so a subtype matched earlier
	 * never becomes a SimpleActionTask. A null action, an unknown type or a group of another type
	 * yields null.
	 */
	private static Runnable internalCreateTaskForAction(BaseOverlayAction action, IOverlayView sender, String overlayId, OnEventOverlayBinding.Type event, OverlayBindingActionService service, boolean forGroup) {
		Runnable task = null;
		
		if (action instanceof OverlayActionGroup) {
			OverlayActionGroup group = (OverlayActionGroup) action;
			
			if (group.type == OverlayActionGroup.Type.PARALLEL) {
				// A one-member parallel group that runs once is unwrapped, so no executor is used and
				// the member inherits the caller's forGroup flag.
				if (group.actions != null && group.actions.size() == 1 && group.loopCount == 1) {
					return internalCreateTaskForAction(group.actions.get(0), sender, overlayId, event, service, forGroup);
				} else {
					task = new ParallelActionTask(group, sender, overlayId, event, service);
				}
			} else if (group.type == OverlayActionGroup.Type.SEQUENCE) {
				task = new SequenceActionTask(group, sender, overlayId, event, service);
			}
		}
		else if (action instanceof SleepOverlayAction) {
			SleepOverlayAction sleepAction = (SleepOverlayAction) action;
			
			// A loopCount of zero or less counts as one, and the loops collapse into one sleep:
			// timeInMs 500 with loopCount 3 sleeps 1500 ms once.
			int loopCount = (sleepAction.loopCount > 0) ? sleepAction.loopCount : 1;
			task = new SleepActionTask(sleepAction.timeInMs * loopCount);
		}
		else if (action instanceof OpenLinkAction) {
			task = new OpenLinkActionTask((OpenLinkAction) action, overlayId);
		}
		else if (action instanceof OverlayAction) {
			task = new SimpleActionTask((OverlayAction) action, sender, event, service, forGroup);
		}
		
		if (task == null) {
			DpsLog.d(DpsLogCategory.OVERLAYS, "Asked to create unsupported action %s", action != null ? action.getClass().getName() : "null");
		}
		
		return task;
	}
	

	/**
	 * Adds waiting and a cancellation check to the delegate handed to a target, so the task that
	 * started the action can learn how it ended.
	 */
	private interface ActionTaskDelegate extends IOverlayActionTarget.ExecutionDelegate {
		void await();
		boolean isCanceled();
	}
	
	
	/**
	 * A one-count latch released by either done or cancel, whichever comes first. Any later call
	 * has no further effect.
	 */
	private static final class BlockingDelegate implements ActionTaskDelegate {
		BlockingDelegate() { }
		
		private volatile boolean _canceled = false;
		private final CountDownLatch _flag = new CountDownLatch(1);
		
		
		@Override
		public void done() {
			_flag.countDown();
		}
		
		@Override
		public void await() {
			try {
				_flag.await();
			} catch (InterruptedException ie) {
				// An interrupt while waiting is treated like cancellation, so an enclosing group
				// stops.
				throw new CancellationException();
			}
		}
		
		@Override
		public void cancel() {
			synchronized (this) {
				// The flag is set before the latch is released, so a thread woken in await already
				// sees isCanceled return true.
				_canceled = true;
				_flag.countDown();
			}
		}
		
		@Override
		public synchronized boolean isCanceled() {
			return _canceled;
		}
	}
	
	/**
	 * All no-ops: await returns at once and cancellation is never reported, so a top-level
	 * action's outcome is not tracked.
	 */
	private static final class NonBlockingDelegate implements ActionTaskDelegate {
		NonBlockingDelegate() { }
		
		@Override
		public void done() { }
		
		@Override
		public void await() {}
		
		@Override
		public void cancel() { }
		
		@Override
		public boolean isCanceled() {
			return false;
		}
	}
	
	
	private static class SleepActionTask implements Runnable {
		private int _timeInMs;
		
		SleepActionTask(int timeInMs)
		{
			_timeInMs = timeInMs;
		}
		
		@Override
		public void run() {
			try {
				Thread.sleep(_timeInMs);
			}
			catch (InterruptedException ie) {
				// An interrupt during the sleep ends the enclosing group the same way a canceled
				// member does.
				throw new CancellationException();
			}
		}
	}
	
	
	/**
	 * Members are built with forGroup true, so each simple member blocks until its target
	 * finishes, and the members run strictly one after another.
	 */
	private static class SequenceActionTask implements Runnable {
		private final List<Runnable> _tasks = new ArrayList<>();
		private final OverlayActionGroup _group;
		
		
		SequenceActionTask(OverlayActionGroup group, IOverlayView sender, String overlayId, OnEventOverlayBinding.Type event, OverlayBindingActionService service) {
			_group = group;
			
			// Nested groups are expanded here, at construction time. Unsupported members are
			// dropped, and a group whose members all drop does nothing when run.
			for (BaseOverlayAction action : _group.actions) {
				Runnable task = internalCreateTaskForAction(action, sender, overlayId, event, service, true);
				if (task != null) {
					_tasks.add(task);
				}
			}
		}

		@Override
		public void run() {
			if (!_tasks.isEmpty()) {
				try {
					// A negative loopCount repeats until a member cancels; zero runs nothing. For
					// example, a loopCount of 2 calls runActions twice.
					if (_group.loopCount < 0) {
						while (true) {
							runActions();
						}
					}
					else {
						int count = _group.loopCount;
						
						while (count > 0) {
							runActions();
							--count;
						}
					}
				} catch (CancellationException ce) { 
				}
			}
			
			// Cancellation ends the loops without further notice, and completion is logged either
			// way.
			DpsLog.d(DpsLogCategory.OVERLAYS, "Finished with sequence action %s", _group.toString());
		}
		
		private void runActions() throws CancellationException {
			// A member that throws CancellationException skips the rest of this pass and every
			// later pass.
			for (Runnable task : _tasks) {
				task.run();
			}
		}
	}
	
	
	/**
	 * Each pass runs the members in parallel and waits for all of them. A negative loopCount
	 * repeats forever, and only a member's cancellation ends it.
	 */
	public static class ParallelActionTask implements Runnable {
		private final List<Runnable> _tasks = new ArrayList<>();
		private final OverlayActionGroup _group;

		@Inject BackgroundExecutor _backgroundExecutor;
		
		
		ParallelActionTask(OverlayActionGroup group, IOverlayView sender, String overlayId, OnEventOverlayBinding.Type event, OverlayBindingActionService service)
		{			
			// Injection runs first because runActions needs the executor. Members are then built
			// with forGroup true, so each executor thread holds until its target completes.
			MainApplication.getApplication().getApplicationGraph().inject(this);
			_group = group;
			
			for (BaseOverlayAction action : _group.actions) {
				Runnable task = internalCreateTaskForAction(action, sender, overlayId, event, service, true);
				if (task != null) {
					_tasks.add(task);
				}
			}
		}
		
		@Override
		public void run() {
			if (!_tasks.isEmpty()) {
				try {
					if (_group.loopCount < 0) {
						while (true) {
							runActions();
						}
					}
					else {
						int count = _group.loopCount;
						
						while (count > 0) {
							runActions();
							--count;
						}
					}
				} catch (CancellationException ce) { }
			}
			
			DpsLog.d(DpsLogCategory.OVERLAYS, "Finished with parallel action %s", _group.toString());
		}
		
		/**
		 * Submits each member to the executor and waits until all have finished. A member's
		 * cancellation, or an interrupt while waiting, is thrown here as CancellationException.
		 */
		private void runActions() throws CancellationException {
			// The latch is sized to the member count. Each wrapper counts down in finally, so the
			// wait ends even if a member throws.
			final CountDownLatch finished = new CountDownLatch(_tasks.size());
			final AtomicBoolean canceled = new AtomicBoolean(false);
			for (final Runnable task : _tasks) {
				_backgroundExecutor.execute(new Runnable() {
					public void run() {
						try {
							task.run();
						} catch (CancellationException ce) {
							// Cancellation is only recorded here; the other members still run to
							// the end before it is rethrown below.
							canceled.set(true);
						} finally {
							finished.countDown();
						}
					}
				});
			}
			try {
				finished.await();
			} catch (InterruptedException ie) {
				throw new CancellationException();
			}
			// With three members, one of them canceled, the method waits for all three and then
			// throws, which ends the loops in run.
			if (canceled.get()) {
				throw new CancellationException();
			}
		}
	}
	
	
	/**
	 * The URI is resolved once at construction time. Each run posts the link handling to the UI
	 * thread, and the task itself raises no CancellationException.
	 */
	public static class OpenLinkActionTask implements Runnable {
		private final Uri _uri;
		private final String _overlayId;
		private final boolean _openInApp;
		private final boolean _requestConfirmation;
		
		@Inject ThreadUtils _threadUtils;
		@Inject NavigationController _navigationController;
        @Inject TrackerService _trackerService;
        @Inject ExternalIntentHandler _externalIntentHandler;
		@Inject FileUtils _fileUtils;
		@Inject FolioViewModel _folioViewModel;
		
		
		OpenLinkActionTask(OpenLinkAction action, String overlayId) {
            // Injection must come first because the path mapping below uses _fileUtils and
            // _folioViewModel.
            MainApplication.getApplication().getApplicationGraph().inject(this);
            
            // do we have just a path which should be relative to the HTMLResources folder. If so lets point this to the file resource.
            if (action.uri != null && action.uri.getScheme() == null) {
                File htmlFolder = _fileUtils.appendPathToFile(_folioViewModel.getCurrentFolio().getRoot(), "HTMLResources");
                _uri = Uri.parse(action.uri.getPath().replaceFirst("HTMLResources", "file://"+htmlFolder.getAbsolutePath()));
            } else {
            	_uri = action.uri;
            }
			
			_openInApp = action.openInApp;
			_requestConfirmation = action.requestConfirmation;
			_overlayId = overlayId;
		}
		
		@Override
		public void run() {
			_threadUtils.runOnUiThread(new Runnable() {				
				@Override
				public void run() {	
					// A null URI is handled as a missing scheme: it is logged, and nothing is
					// tracked or opened.
					final String scheme = _uri != null ? _uri.getScheme() : null;
					
					if (scheme == null) {
						DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot activate link because uri scheme is null.");
					}
                    else if(scheme.equalsIgnoreCase("navto")) {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);
                        _navigationController.handleNavToUri(_uri);
                    }
                    else if(scheme.equalsIgnoreCase("goto")) {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);
                        _navigationController.handleGoToUri(_uri);
                    }
                    else {
                        _trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, OverlayType.HYPERLINK);

                        // Only http links are counted as URL clicks, recorded as going to the
                        // in-app web viewer or to the in-device browser.
                        if (UriUtils.isHttpUri(_uri)) {
                            _trackerService.trackURLClicks(_uri.toString(), _openInApp ? UrlDestination.IN_WEB_VIEWER : UrlDestination.IN_DEVICE_BROWSER, _overlayId, OverlayType.HYPERLINK);
                        }

                        // A link opens directly when it is shown in the app or needs no
                        // confirmation. Only an external link that asks for confirmation shows the
                        // dialog.
                        if (_openInApp || !_requestConfirmation) {
                        	openUri();
                        } else {
			                // Without a current activity the link is neither confirmed nor opened,
			                // only logged.
			                Activity currentActivity = MainApplication.getCurrentActivity();
			                if(currentActivity != null) {                            
			                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(currentActivity);
			                    dialogBuilder.setTitle(R.string.external_link);
			                    dialogBuilder.setMessage(R.string.are_you_sure_you_want_to_open_this_link_externally);
			                    dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																openUri();
															}
		                    	});
			                    // The No button has no listener, so choosing it closes the dialog
			                    // without opening the link.
			                    dialogBuilder.setNegativeButton(R.string.no, null);
			                    dialogBuilder.create().show();
			                }
			                else {                            
			                    DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show external link dialog because the currentActivity is null");
			                }
                        }
                    }
				}
			});
		}
		
		private void openUri() {
			// Shared by the direct path and the dialog's Yes button, so both open the link the
			// same way.
			_navigationController.handleUri(_uri, _openInApp);
		}
	}
	
	
	/**
	 * Hands a plain action to the overlay it targets, waiting for the result only when it belongs
	 * to a group.
	 */
	private static class SimpleActionTask implements Runnable {
		private final IOverlayView _sender;
		private final OverlayAction _action;
		private final OnEventOverlayBinding.Type _event;
		private final OverlayBindingActionService _bindingService;
		private final boolean _forGroup;
		
		
		SimpleActionTask(OverlayAction action, IOverlayView sender, OnEventOverlayBinding.Type event, OverlayBindingActionService service, boolean forGroup)
		{
			_bindingService = service;
			_action = action;
			_sender = sender;
			_forGroup = forGroup;
			_event = event;
		}

		@Override
		public void run() {
			// When no target is found the action is skipped without throwing, so an enclosing
			// group carries on.
			IOverlayActionTarget target = resolveTarget();
			
			if (target != null) {
				invokeActionOnTarget(target);
			}
		}
		
		
		private void invokeActionOnTarget(IOverlayActionTarget target) {
			ActionTaskDelegate fence = null;
			
			// group members block until the target reports completion or cancellation
			if (_forGroup) {
				fence = new BlockingDelegate();
			}
			else {
				fence = new NonBlockingDelegate();
			}
			
			// With a BlockingDelegate the target must eventually call done or cancel, or the await
			// below blocks this thread forever.
			target.executeAction(_action,  fence, _event);

			fence.await();
			
			// Cancellation reported by the target is rethrown so that an enclosing group stops.
			if (fence.isCanceled()) {
				throw new CancellationException();
			}
		}
		
		private IOverlayActionTarget resolveTarget() {
			IOverlayActionTarget target = null;
			
			// When the action names a target inside the sender's article, only that overlay is
			// used. If it is missing or cannot take actions, the result is null and there is no
			// fallback to the sender.
			if (_sender.getArticle() != null && _action.target != null) {
				View targetOverlay = _bindingService.getOverlayById(_sender.getArticle(), _action.target);
				if (targetOverlay instanceof IOverlayActionTarget) {
					target = (IOverlayActionTarget) targetOverlay;
				}
			}
			else if (_sender instanceof IOverlayActionTarget) {
				target = (IOverlayActionTarget) _sender;
			}
			
			return target;
		}
	}
}
