/*
 * An injectable singleton whose sole member is its empty constructor.
 */
package com.prilano.CBapp.content;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaPlaybackManager
{
	@Inject
	public MediaPlaybackManager()
	{
	}
}
