/*
 * A button overlay: the events it reacts to, plus normal and down assets for each orientation.
 */
package com.prilano.CBapp.foliomodel;

import java.util.ArrayList;
import java.util.List;

public class ButtonOverlay extends Overlay
{
	/**
	 * Final and never null; it starts empty and is filled in place.
	 */
	public final List<OnEventOverlayBinding> bindings = new ArrayList<>();
	public Asset portraitNormalAsset;
	public Asset landscapeNormalAsset;
	public Asset portraitDownAsset;
	public Asset landscapeDownAsset;

	public ButtonOverlay(String id)
	{
		super(id);
	}
}
