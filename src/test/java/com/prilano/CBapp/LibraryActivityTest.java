/*
 * Seeds the graph's library model with three folios, starts LibraryActivity under Robolectric, and
 * checks that the cover grid shows their titles in the model's order. coverTitles reads those
 * titles back from the grid and is public so other tests can reuse it.
 */
package com.prilano.CBapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.prilano.CBapp.library.CoverGroup;
import com.prilano.CBapp.library.CoverView;
import com.prilano.CBapp.library.model.LibraryModel;
import com.prilano.CBapp.model.Folio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest
{
	@Test
	public void startShowsTheLibrarysFoliosAsCovers()
	{
		// The model is seeded before the activity is built, so the activity finds the folios from
		// its start.
		MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).setFolios(Arrays.asList(
				new Folio("Spring", null, null), new Folio("Summer", null, null), new Folio("Autumn", null, null)));

		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Runs everything posted to the main looper, so the grid is filled before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("Spring", "Summer", "Autumn"), coverTitles(activity.findViewById(R.id.coverGridView)));
	}

	/** The non-empty cover titles shown in the grid, in order. */
	public static List<String> coverTitles(View grid)
	{
		List<String> titles = new ArrayList<>();
		ViewGroup rows = (ViewGroup) grid;
		for(int row = 0; row < rows.getChildCount(); row++)
		{
			// Only CoverGroup rows are read; any other child of the grid is skipped.
			if(rows.getChildAt(row) instanceof CoverGroup)
			{
				CoverGroup group = (CoverGroup) rows.getChildAt(row);
				for(int column = 0; column < group.getNumColumns(); column++)
				{
					CoverView cover = group.getCoverView(column);
					// Empty titles are skipped, so unfilled columns of a row don't appear in the
					// result.
					if(cover.getText().length() > 0)
					{
						titles.add(cover.getText().toString());
					}
				}
			}
		}
		return titles;
	}
}
