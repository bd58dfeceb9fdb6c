package com.prilano.CBapp.library;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.prilano.CBapp.model.Folio;

/**
 * One cover of the library grid: shows the folio's title.
 */
public class CoverView extends TextView
{
	public CoverView(Context context)
	{
		super(context);
		setGravity(Gravity.CENTER);
	}

	/**
	 * A null folio leaves the slot empty.
	 */
	public void setFolio(Folio folio)
	{
		// The empty text replaces any title set before.
		setText(folio == null ? "" : folio.getTitle());
	}
}
