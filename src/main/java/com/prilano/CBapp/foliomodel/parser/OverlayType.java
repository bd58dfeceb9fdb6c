/*
 * Names four overlay kinds; web overlays pass WEBVIEW to their tracker.
 */
package com.prilano.CBapp.foliomodel.parser;

public enum OverlayType
{
	HYPERLINK,
	WEBVIEW,
	BUTTON,
	MULTISTATE
}
