/*
 * An overlay kind that adds nothing to the base Overlay's fields.
 */
package com.prilano.CBapp.foliomodel;

public class ImageSequenceOverlay extends Overlay
{
	public ImageSequenceOverlay(String id)
	{
		super(id);
	}
}
