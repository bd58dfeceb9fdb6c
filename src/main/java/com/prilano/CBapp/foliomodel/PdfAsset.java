/*
 * An Asset subtype that adds nothing to the base uri and size.
 */
package com.prilano.CBapp.foliomodel;

import android.net.Uri;

/**
 * A PDF file.
 */
public class PdfAsset extends Asset
{
	public PdfAsset(Uri uri, Dimension size)
	{
		super(uri, size);
	}
}
