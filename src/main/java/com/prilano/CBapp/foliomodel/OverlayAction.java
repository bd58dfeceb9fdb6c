package com.prilano.CBapp.foliomodel;

/**
 * An action run on an overlay: the one whose id is target, or the sender when target is null.
 */
public class OverlayAction extends BaseOverlayAction
{
	public String target;
}
