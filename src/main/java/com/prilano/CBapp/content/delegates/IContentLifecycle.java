package com.prilano.CBapp.content.delegates;

import com.prilano.CBapp.folioview.controller.WindowLocation;

/**
 * The calls that move a piece of content through its lifecycle as the reader moves through the folio.
 */
public interface IContentLifecycle
{
	/**
	 * Declared from unloaded to in view. setState jumps straight to any state, and no step order
	 * is enforced.
	 */
	enum LifecycleState
	{
		/** not loaded: before the first call and after onExitFar */
		UNLOADED,
		FAR,
		NEAR,
		IN_VIEW
	}

	void onInView();

	void onNear(int pagesNear, WindowLocation location);

	void onFar(int pagesAway, WindowLocation location);

	void onExitFar();

	void onFocus();

	void onUnfocus();

	void addVisibilityBlocker(Object blocker);

	/**
	 * @return true when the blocker was there
	 */
	boolean removeVisibilityBlocker(Object blocker);
}
