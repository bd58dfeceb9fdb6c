/*
 * Checks the library's cover grid: CoverAdapter splits folios into CoverGroup rows whose column
 * count follows the measured width and orientation. It pads the last row with empty slots, applies
 * the layout's spacing, and reuses or rebuilds row views. It refreshes on the main thread when
 * LibraryModel's folio list changes. Each test sets the shared model's folios, then starts a
 * LibraryActivity and idles the main looper so the grid is filled; coverTitles comes from
 * LibraryActivityTest.
 */
package com.prilano.CBapp.library;

import static com.prilano.CBapp.LibraryActivityTest.coverTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.prilano.CBapp.LibraryActivity;
import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.R;
import com.prilano.CBapp.library.model.LibraryModel;
import com.prilano.CBapp.model.Folio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoverGridViewTest
{
	private final LibraryModel _model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);

	@Test
	public void sevenFoliosFillCeilRowsWithEmptySlotsAtTheEnd()
	{
		CoverGridView grid = start(folios(7));
		List<String> slots = new ArrayList<>();
		int columns = 0;
		for(int i = 0; i < grid.getChildCount(); i++)
		{
			// Header views are skipped; only rows hold cover slots.
			if(grid.getChildAt(i) instanceof CoverGroup)
			{
				CoverGroup row = (CoverGroup) grid.getChildAt(i);
				columns = row.getNumColumns();
				for(int c = 0; c < columns; c++)
				{
					slots.add(row.getCoverView(c).getText().toString());
				}
			}
		}
		assertEquals(2, columns); // 320 dp portrait
		// 7 folios in 2 columns take ceil(7/2) = 4 rows, or 8 slots, so the last slot is empty.
		assertEquals(Arrays.asList("F1", "F2", "F3", "F4", "F5", "F6", "F7", ""), slots);
	}

	@Test
	public void columnsFollowMeasuredWidthAndOrientation()
	{
		CoverGridView grid = start(folios(7));
		// The column count steps with width and the steps differ by orientation: 299 dp gives 1
		// and 640 dp gives 3 in portrait; in landscape 450 dp gives 3 and 1100 dp gives 6.
		assertEquals(1, columnsAt(grid, 299));
		assertEquals(3, columnsAt(grid, 640));
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(3, columnsAt(grid, 450));
		assertEquals(6, columnsAt(grid, 1100));
	}

	@Test
	public void rowsTakeTheLayoutSpacingAndAreRebuiltForAnotherColumnCount()
	{
		CoverGridView grid = start(folios(7));
		CoverAdapter adapter = adapter(grid);
		float density = grid.getResources().getDisplayMetrics().density;
		CoverGroup row = (CoverGroup) adapter.getView(0, null, grid);
		// 16 dp left and 24 dp bottom padding, truncated to whole pixels.
		assertEquals((int) (16 * density), row.getPaddingLeft());
		assertEquals((int) (24 * density), row.getPaddingBottom());

		// Passing a row as convertView for the last row (position 3) returns that same row,
		// refilled.
		assertSame(row, adapter.getView(3, row, grid)); // the last row: F7 and an empty slot
		assertEquals("", row.getCoverView(1).getText().toString());
		adapter.setNumColumns(row.getNumColumns() + 1);
		// After the column count changes, a row with the old count is not reused.
		CoverGroup rebuilt = (CoverGroup) adapter.getView(0, row, grid);
		assertNotSame(row, rebuilt);
		assertEquals(row.getNumColumns() + 1, rebuilt.getNumColumns());
	}

	@Test
	public void modelChangesRedrawOnTheUiThreadAndEqualListsDoNot() throws Exception
	{
		List<Folio> seven = folios(7);
		CoverGridView grid = start(seven);
		final List<Boolean> changesOnUiThread = new ArrayList<>();
		adapter(grid).registerDataSetObserver(new DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				changesOnUiThread.add(Looper.myLooper() == Looper.getMainLooper());
			}
		});

		// An equal copy of the list triggers no change notice.
		_model.setFolios(new ArrayList<>(seven));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, changesOnUiThread.size());

		// Set from a background thread, yet the notice still reaches the observer on the main
		// thread.
		Thread update = new Thread(() -> _model.setFolios(folios(2)));
		update.start();
		update.join();
		layout(grid);
		assertEquals(Arrays.asList("F1", "F2"), coverTitles(grid));

		// The model's list grows without a change signal; the filter makes the view model look again.
		_model.getFolios().add(new Folio("F3", null, null));
		// Filtering makes the adapter read the model's list again.
		adapter(grid).getFilter().filter(null);
		layout(grid);
		assertEquals(Arrays.asList("F1", "F2", "F3"), coverTitles(grid));
		// Exactly two changes were seen, both on the main thread.
		assertEquals(Arrays.asList(true, true), changesOnUiThread);
	}

	private CoverGridView start(List<Folio> folios)
	{
		// Set before the activity starts, so the adapter sees the folios when it is built.
		_model.setFolios(folios);
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(R.id.coverGridView);
	}

	private static List<Folio> folios(int count)
	{
		List<Folio> folios = new ArrayList<>();
		for(int i = 1; i <= count; i++)
		{
			folios.add(new Folio("F" + i, null, null));
		}
		return folios;
	}

	private static CoverAdapter adapter(CoverGridView grid)
	{
		// The grid wraps the adapter in a HeaderViewListAdapter because it has header views.
		return (CoverAdapter) ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
	}

	private static int columnsAt(CoverGridView grid, int dp)
	{
		// Converts dp to px as dp × xdpi / 160, rounded.
		int px = Math.round(dp * grid.getResources().getDisplayMetrics().xdpi / 160);
		grid.measure(View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		// A new row (null convertView) shows the column count the adapter now uses.
		return ((CoverGroup) adapter(grid).getView(0, null, grid)).getNumColumns();
	}

	private static void layout(CoverGridView grid)
	{
		shadowOf(Looper.getMainLooper()).idle();
		// Lays the grid out at its current size so the list builds child views for the new data.
		grid.layout(0, 0, grid.getWidth(), grid.getHeight());
	}
}
