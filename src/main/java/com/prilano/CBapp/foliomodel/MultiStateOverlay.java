package com.prilano.CBapp.foliomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay that shows one of its states at a time.
 */
public class MultiStateOverlay extends Overlay
{
	public List<State> states = new ArrayList<>();

	public MultiStateOverlay(String id)
	{
		super(id);
	}

	/**
	 * One state and the overlays shown in it.
	 */
	public static class State
	{
		public final String id;
		/**
		 * StateView makes one view per overlay in this list, in list order.
		 */
		public List<Overlay> overlays = new ArrayList<>();

		public State(String id)
		{
			this.id = id;
		}
	}
}
