package com.prilano.CBapp.library.preview;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the covers their preview images.
 */
@Singleton
public class FolioPreviewProvider
{
	/**
	 * One shared instance for the app; it holds no state.
	 */
	@Inject
	public FolioPreviewProvider()
	{
	}
}
