package com.prilano.CBapp.content;

/**
 * Holds only the nested ContentType; it has no fields or methods.
 */
public class LoadPriority
{
	/**
	 * The role a piece of content plays in its overlay.
	 */
	public enum ContentType
	{
		OVERLAY,
		OVERLAY_BACKGROUND,
		OVERLAY_VIEWPORT
	}
}
