/*
 * An overlay kind that adds nothing to the base Overlay's fields.
 */
package com.prilano.CBapp.foliomodel;

public class ScrollableFrameOverlay extends Overlay
{
	public ScrollableFrameOverlay(String id)
	{
		super(id);
	}
}
