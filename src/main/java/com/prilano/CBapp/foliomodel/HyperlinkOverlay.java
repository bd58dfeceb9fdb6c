/*
 * Holds a link overlay's target uri, two flags on how it opens, and up and down state image uris.
 */
package com.prilano.CBapp.foliomodel;

import android.net.Uri;

public class HyperlinkOverlay extends Overlay
{
	public Uri uri;
	public boolean requestNavigationConfirmation;
	public boolean openInApplication;
	public Uri upStateAssetUri;
	public Uri downStateAssetUri;

	public HyperlinkOverlay(String id)
	{
		super(id);
	}
}
