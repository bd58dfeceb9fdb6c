package com.prilano.CBapp.model;

import java.io.File;

/**
 * A folio (an issue): its title, its root folder and, when it can be viewed before it is fully
 * downloaded, the base url its assets are fetched from.
 */
public class Folio
{
	/**
	 * All fields are final, so a folio never changes after construction.
	 */
	private final String _title;
	private final File _root;
	private final String _instantViewingUrl;

	/**
	 * @param instantViewingUrl null when the folio is not instant viewable
	 */
	public Folio(String title, File root, String instantViewingUrl)
	{
		_title = title;
		_root = root;
		_instantViewingUrl = instantViewingUrl;
	}

	public String getTitle()
	{
		return _title;
	}

	public File getRoot()
	{
		return _root;
	}

	public boolean isInstantViewable()
	{
		// Any non-null url counts; its form is not checked.
		return _instantViewingUrl != null;
	}

	public String getInstantViewingUrl()
	{
		return _instantViewingUrl;
	}
}
