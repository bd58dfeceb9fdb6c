package com.prilano.CBapp.content;

import android.view.View;

/**
 * A piece of content shown in a folio.
 */
public interface IContent
{
	/**
	 * Overlay views return themselves here, so the view and the content are one object.
	 */
	View getView();
}
