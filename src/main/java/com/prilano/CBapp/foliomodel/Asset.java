package com.prilano.CBapp.foliomodel;

import android.net.Uri;

/**
 * A file of a folio and the size it is shown at.
 */
public abstract class Asset
{
	public Uri uri;
	public Dimension size;

	protected Asset(Uri uri, Dimension size)
	{
		this.uri = uri;
		this.size = size;
	}
}
