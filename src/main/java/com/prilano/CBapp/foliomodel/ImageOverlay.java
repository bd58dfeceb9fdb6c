/*
 * Holds an image overlay's asset and PDF thumbnail for each orientation.
 */
package com.prilano.CBapp.foliomodel;

public class ImageOverlay extends Overlay
{
	public Asset portraitAsset;
	public Asset landscapeAsset;
	public Asset portraitPdfThumbnail;
	public Asset landscapePdfThumbnail;

	public ImageOverlay(String id)
	{
		super(id);
	}
}
