/*
 * Holds only an empty @Inject constructor; without @Singleton, each injection builds a new
 * instance.
 */
package com.prilano.CBapp.utils;

import javax.inject.Inject;

public class MediaUtils
{
	@Inject
	public MediaUtils()
	{
	}
}
