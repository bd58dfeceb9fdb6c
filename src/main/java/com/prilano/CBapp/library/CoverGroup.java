/*
 * Builds one horizontal row of the library's cover grid from a fixed number of CoverView cells.
 * The cells are created once in the constructor and read back by index.
 */
package com.prilano.CBapp.library;

import android.app.Activity;
import android.widget.LinearLayout;

import com.prilano.CBapp.library.preview.FolioPreviewProvider;
import com.prilano.CBapp.library.preview.PreviewLoadPriority.PreviewLoadPriorityGenerator;

/**
 * One row of the cover grid: numColumns covers of equal width, horizontalSpacing apart and from
 * the sides, with verticalSpacing below the row.
 */
public class CoverGroup extends LinearLayout
{
	private final CoverView[] _coverViews;

	public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
			PreviewLoadPriorityGenerator loadPriorityGenerator, FolioPreviewProvider previewProvider)
	{
		super(activity);
		setOrientation(HORIZONTAL);
		setPadding(horizontalSpacing, 0, 0, verticalSpacing);

		_coverViews = new CoverView[numColumns];
		for(int index = 0; index < numColumns; index++)
		{
			CoverView coverView = new CoverView(activity);
			// Width 0 with weight 1 splits the leftover width equally. For example, a 340px row
			// with three columns and spacing 10 loses 10 to padding and 30 to right margins,
			// leaving 100px per cover.
			LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
			layoutParams.rightMargin = horizontalSpacing;
			addView(coverView, layoutParams);
			_coverViews[index] = coverView;
		}
	}

	public int getNumColumns()
	{
		return _coverViews.length;
	}

	public CoverView getCoverView(int index)
	{
		return _coverViews[index];
	}
}
