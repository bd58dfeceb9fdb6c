package com.prilano.CBapp.foliomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions run together or one after the other, loopCount times (forever when negative).
 */
public class OverlayActionGroup extends BaseOverlayAction
{
	public Type type;
	public List<BaseOverlayAction> actions = new ArrayList<>();
	public int loopCount;

	public enum Type
	{
		PARALLEL,
		SEQUENCE
	}
}
