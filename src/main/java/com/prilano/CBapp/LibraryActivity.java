/*
 * Gets its view model and preview provider from the application graph, inflates the library layout
 * and gives the cover grid a CoverAdapter built from both and from the displayable folios.
 */
package com.prilano.CBapp;

import android.app.Activity;
import android.os.Bundle;

import com.prilano.CBapp.library.CoverAdapter;
import com.prilano.CBapp.library.CoverGridView;
import com.prilano.CBapp.library.model.LibraryViewModel;
import com.prilano.CBapp.library.preview.FolioPreviewProvider;

import javax.inject.Inject;

/**
 * The launcher: shows the library's folios as a grid of covers.
 */
public class LibraryActivity extends Activity
{
	@Inject
	LibraryViewModel _libraryViewModel;
	@Inject
	FolioPreviewProvider _previewProvider;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before the adapter is built, since until then both injected fields are null.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setContentView(R.layout.library);
		CoverGridView coverGridView = (CoverGridView) findViewById(R.id.coverGridView);
		coverGridView.setAdapter(new CoverAdapter(this, _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios()));
	}
}
