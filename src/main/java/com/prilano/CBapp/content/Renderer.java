package com.prilano.CBapp.content;

import com.prilano.CBapp.image.RefCountedBitmap;

/**
 * Gives the bitmap of one asset; made by {@link RendererFactory}.
 */
public interface Renderer
{
	/**
	 * @return a new reference to the asset's bitmap, released by the caller, or null when it cannot be made
	 */
	RefCountedBitmap getBitmap();
}
