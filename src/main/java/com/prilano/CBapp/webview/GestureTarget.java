package com.prilano.CBapp.webview;

/**
 * Tells which side, the webview or central navigation, took a gesture.
 */
public enum GestureTarget
{
    // The webview received the gesture.
    WEBVIEW,
    // The central navigation manager received the gesture.
    CENTRAL,
    // We haven't heard from either/or yet
    UNKNOWN;
}
