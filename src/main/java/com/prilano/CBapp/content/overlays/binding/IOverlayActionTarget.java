package com.prilano.CBapp.content.overlays.binding;

import com.prilano.CBapp.foliomodel.OnEventOverlayBinding;
import com.prilano.CBapp.foliomodel.OverlayAction;

/**
 * An overlay view that overlay actions can be run on.
 */
public interface IOverlayActionTarget {
	/**
	 * Runs the action and then calls delegate.done(), or delegate.cancel() when it is cancelled.
	 */
	void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event);

	/**
	 * The target reports the end of an action through this: done() when it completed, cancel()
	 * when it was cancelled.
	 */
	interface ExecutionDelegate {
		void done();

		void cancel();
	}
}
