/*
 * An overlay kind that adds nothing to the base Overlay's fields.
 */
package com.prilano.CBapp.foliomodel;

public class AudioOverlay extends Overlay
{
	public AudioOverlay(String id)
	{
		super(id);
	}
}
