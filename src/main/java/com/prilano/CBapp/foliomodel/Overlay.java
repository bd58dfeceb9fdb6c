package com.prilano.CBapp.foliomodel;

import android.graphics.Rect;

/**
 * An interactive element placed on an article page; the subclasses add what each kind needs.
 */
public class Overlay
{
	/**
	 * id keys the overlay in OverlayBindingActionService and FolioViewModel, so two overlays of
	 * one article with the same id replace each other there.
	 */
	public final String id;
	public Rect portraitBounds;
	public Rect landscapeBounds;
	public String contentDescriptionForAutomation;

	public Overlay(String id)
	{
		this.id = id;
	}
}
