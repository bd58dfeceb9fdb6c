/*
 * Feeds a ListView rows of covers: each list position is one CoverGroup holding _numColumns
 * CoverViews, filled from a flat folio list. The list is replaced when the LibraryViewModel's
 * changed signal fires. The filter only asks the view model to recompute its displayable folios,
 * so new data arrives through that signal. The hosting grid sets the column count and spacing;
 * spacing reaches only CoverGroups created after it is set.
 */
package com.prilano.CBapp.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.prilano.CBapp.library.model.LibraryViewModel;
import com.prilano.CBapp.library.preview.FolioPreviewProvider;
import com.prilano.CBapp.library.preview.PreviewLoadPriority;
import com.prilano.CBapp.model.Folio;
import com.prilano.CBapp.signal.Signal;

import java.util.List;

/**
 * Controls which covers are currently being displayed by the CoverGridView
 * Uses the LibraryViewModel to work out what to display, and then
 * creates CoverGroups and CoverViews accordingly
 */
public class CoverAdapter extends BaseAdapter implements Filterable
{
	FolioPreviewProvider _previewProvider;
	private List<Folio> _folioList = null;
	private CoverFilter _coverFilter = null;
	private int _numColumns = 1;
	private int _verticalSpacing;
	private int _horizontalSpacing;
	private final Signal.Handler<Void> _changeHandler;
	/**
	 * Created once and handed to every CoverGroup this adapter creates, all with the IN_VIEW load
	 * reason.
	 */
	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
	private LibraryViewModel _libraryViewModel;
	private final Activity _activity;

	public CoverAdapter(Activity activity, final LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folioList)
	{
		_previewProvider = previewProvider;
		_activity = activity;
		_folioList = folioList;
		_libraryViewModel = libraryViewModel;

		_changeHandler = new Signal.Handler<Void>()
		{
			@Override
			public void onDispatch(Void nothing)
			{
				setFolioList(libraryViewModel.getDisplayableFolios());
			}
		};
		libraryViewModel.getChangedSignal().add(_changeHandler);

		_loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
    }

	public void setNumColumns(int numberOfColumns)
	{
		// Zero, negative and unchanged counts are ignored, so repeated calls with the same value
		// do not refresh the list.
		if(numberOfColumns > 0 && _numColumns != numberOfColumns)
		{
			_numColumns = numberOfColumns;
			notifyDataSetChanged();
		}
	}

	public void setSpacing(int horizontalSpacing, int verticalSpacing)
	{
		_verticalSpacing = verticalSpacing;
		_horizontalSpacing = horizontalSpacing;
	}

	@Override
	public int getCount()
	{
		double count = _folioList == null ? 0:_folioList.size();
		// The count is a double so the division is not truncated. For example, 7 folios in 3
		// columns gives ceil(2.33) = 3 rows, and a null list gives 0.
		return (int) Math.ceil(count / _numColumns);
	}

	@Override
	public int getViewTypeCount()
	{
		return 1;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the row's slice of the list. For example, position 2 with 3 columns and 7 folios
		// gives indices 6 up to 7, which is a single folio.
		int startIndex = _numColumns * position;
		int endIndex = Math.min(startIndex + _numColumns, _folioList.size());
		return _folioList == null ? null : _folioList.subList(startIndex, endIndex);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CoverGroup coverGroup;
		// A recycled row is reused only if it has the current column count, so after a column
		// change old rows are replaced by new ones.
		if(convertView instanceof CoverGroup && ((CoverGroup)convertView).getNumColumns() == _numColumns)
		{
			coverGroup = (CoverGroup) convertView;
		}
		else
		{
			coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);
		}

		for(int index = 0; index < _numColumns; index++)
		{
			int folioIndex = (_numColumns * position) + index;
			final CoverView coverView = coverGroup.getCoverView(index);

			// Slots past the end of the list are cleared. For example, the last row of 7 folios in
			// 3 columns shows one cover and two empty slots.
			if(folioIndex < _folioList.size())
			{
				final Folio folio = _folioList == null ? null : _folioList.get(folioIndex);
				coverView.setFolio(folio);
			}
			else
			{
				coverView.setFolio(null);
			}
		}
		return coverGroup;
	}

	private void setFolioList(final List<Folio> folios)
	{
		// The changed signal may fire off the UI thread, for example from the filter's worker
		// thread, so the swap and refresh are posted to the UI thread. Null lists and lists equal
		// to the current one are ignored.
		_activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if(folios != null && !folios.equals(_folioList))
				{
					_folioList = folios;
					CoverAdapter.this.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	public Filter getFilter()
	{
		if(_coverFilter == null)
		{
			_coverFilter = new CoverFilter();
		}
		return _coverFilter;
	}

	private class CoverFilter extends Filter
	{

		@Override
		protected FilterResults performFiltering(CharSequence constraint)
		{
			// This runs on the Filter's worker thread. The constraint and results are unused, and
			// publishResults does nothing, because the view model's changed signal delivers the
			// new list.
			_libraryViewModel.updateDisplayableFolios();
			return null;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results)
		{
		}
	}
}
