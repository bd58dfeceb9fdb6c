/*
 * An empty class that declares no fields, constructors or methods.
 */
package com.prilano.CBapp.webview;

public class InAppBrowserFragment
{
}
