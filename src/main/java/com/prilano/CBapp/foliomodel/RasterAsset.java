package com.prilano.CBapp.foliomodel;

import android.net.Uri;

/**
 * An image file (png, jpg).
 */
public class RasterAsset extends Asset
{
	public RasterAsset(Uri uri, Dimension size)
	{
		super(uri, size);
	}
}
