package com.prilano.CBapp.debug.log;

/**
 * The area a log line comes from; its name is the log tag.
 */
public enum DpsLogCategory
{
	/**
	 * Each constant's name is used as the log tag, so renaming one changes the tag of its lines.
	 */
	OVERLAYS,
	ACTIVITY,
	BITMAP_POOLING,
	JS_BRIDGE,
	WEBVIEW,
	LIBRARY,
	ANALYTICS,
	NETWORK
}
