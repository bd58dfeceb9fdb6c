/*
 * Each lifecycle callback sets one state: onInView sets IN_VIEW, onNear sets NEAR, onFar sets FAR
 * and onExitFar returns to UNLOADED. Every change is logged. The page counts and window locations
 * passed in do not affect the state. Focus is a flag and visibility blockers are a set, both
 * protected so subclasses can read them.
 */
package com.prilano.CBapp.content.delegates;

import com.prilano.CBapp.content.IContent;
import com.prilano.CBapp.content.LoadPriority.ContentType;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.folioview.controller.WindowLocation;
import com.prilano.CBapp.signal.SignalFactory;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the lifecycle state, focus and visibility blockers of one piece of content.
 */
public class ContentLifecycleDelegate implements IContentLifecycle
{
	protected final IContent _content;
	// Read from executor threads by subclasses, hence volatile.
	protected volatile LifecycleState _state = LifecycleState.UNLOADED;
	protected volatile boolean _isFocused = false;
	/**
	 * Equal blockers collapse into one entry, so a blocker added twice is cleared by a single
	 * remove. Unlike the volatile fields above, this HashSet is not synchronized.
	 */
	protected final Set<Object> _visibilityBlockers = new HashSet<>();
	private final ContentType _contentType;

	public ContentLifecycleDelegate(IContent content, ContentType contentType, SignalFactory signalFactory)
	{
		_content = content;
		_contentType = contentType;
	}

	@Override
	public void onInView()
	{
		setState(LifecycleState.IN_VIEW);
	}

	@Override
	public void onNear(int pagesNear, WindowLocation location)
	{
		setState(LifecycleState.NEAR);
	}

	@Override
	public void onFar(int pagesAway, WindowLocation location)
	{
		setState(LifecycleState.FAR);
	}

	@Override
	public void onExitFar()
	{
		setState(LifecycleState.UNLOADED);
	}

	@Override
	public void onFocus()
	{
		_isFocused = true;
	}

	@Override
	public void onUnfocus()
	{
		_isFocused = false;
	}

	@Override
	public void addVisibilityBlocker(Object blocker)
	{
		_visibilityBlockers.add(blocker);
	}

	@Override
	public boolean removeVisibilityBlocker(Object blocker)
	{
		return _visibilityBlockers.remove(blocker);
	}

	private void setState(LifecycleState state)
	{
		// Logged before the assignment so the message shows the old and new state, e.g. UNLOADED
		// -> IN_VIEW on the first onInView. A repeated call logs the same state on both sides.
		DpsLog.v(DpsLogCategory.OVERLAYS, "%s (%s): %s -> %s", _content.getClass().getSimpleName(), _contentType, _state, state);
		_state = state;
	}
}
