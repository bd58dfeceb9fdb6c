/*
 * An overlay kind that adds nothing to the base Overlay's fields.
 */
package com.prilano.CBapp.foliomodel;

public class ImagePanOverlay extends Overlay
{
	public ImagePanOverlay(String id)
	{
		super(id);
	}
}
