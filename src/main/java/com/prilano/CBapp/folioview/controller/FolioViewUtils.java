/*
 * An injectable singleton with an empty constructor and no other members.
 */
package com.prilano.CBapp.folioview.controller;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewUtils
{
	@Inject
	public FolioViewUtils()
	{
	}
}
