/*
 * A binding action holding a uri and two flags, requestConfirmation and openInApp, all set
 * together by the constructor.
 */
package com.prilano.CBapp.foliomodel;

import android.net.Uri;

public class OpenLinkAction extends BaseOverlayAction
{
	public Uri uri;
	public boolean requestConfirmation;
	public boolean openInApp;

	public OpenLinkAction(Uri uri, boolean requestConfirmation, boolean openInApp)
	{
		this.uri = uri;
		this.requestConfirmation = requestConfirmation;
		this.openInApp = openInApp;
	}
}
