/*
 * Logs the overlay id and the lifecycle state as a warning, then drains the shared bitmap pool.
 * The overlay and the state change only the log text. A null overlay throws when its id is read.
 */
package com.prilano.CBapp.content;

import com.prilano.CBapp.content.delegates.IContentLifecycle;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.image.BitmapPool;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Frees bitmap memory when a decode runs out of it.
 */
@Singleton
public class MemoryManager
{
	private final BitmapPool _bitmapPool;

	@Inject
	public MemoryManager(BitmapPool bitmapPool)
	{
		_bitmapPool = bitmapPool;
	}

	public void onOutOfMemory(Overlay overlay, IContentLifecycle.LifecycleState state)
	{
		DpsLog.w(DpsLogCategory.BITMAP_POOLING, "Out of memory for overlay %s in state %s, draining the bitmap pool",
				overlay.id, state);
		_bitmapPool.drain();
	}
}
