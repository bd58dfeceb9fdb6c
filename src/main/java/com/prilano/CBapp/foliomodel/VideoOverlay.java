/*
 * An overlay kind that adds nothing to the base Overlay's fields.
 */
package com.prilano.CBapp.foliomodel;

public class VideoOverlay extends Overlay
{
	public VideoOverlay(String id)
	{
		super(id);
	}
}
