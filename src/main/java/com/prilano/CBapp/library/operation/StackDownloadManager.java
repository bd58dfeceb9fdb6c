/*
 * Implements DownloadManager; its constructor takes the application and does nothing.
 */
package com.prilano.CBapp.library.operation;

import com.prilano.CBapp.MainApplication;

public class StackDownloadManager implements DownloadManager
{
	public StackDownloadManager(MainApplication application)
	{
	}
}
