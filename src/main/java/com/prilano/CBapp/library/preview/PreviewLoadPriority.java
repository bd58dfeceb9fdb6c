package com.prilano.CBapp.library.preview;

/**
 * How urgently a cover's preview is loaded.
 */
public class PreviewLoadPriority
{
	/**
	 * IN_VIEW is the only reason a load can have.
	 */
	public enum LoadReason
	{
		IN_VIEW
	}

	/**
	 * Gives load priorities for previews loaded for one reason.
	 */
	public static class PreviewLoadPriorityGenerator
	{
		private final LoadReason _loadReason;

		public PreviewLoadPriorityGenerator(LoadReason loadReason)
		{
			_loadReason = loadReason;
		}
	}
}
