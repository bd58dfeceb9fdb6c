package com.prilano.CBapp.analytics;

/**
 * Where a tracked link click was opened.
 */
public enum UrlDestination
{
	/**
	 * Values are logged by name, so renaming one changes the logged text.
	 */
	IN_DEVICE_BROWSER,
	IN_WEB_VIEWER
}
