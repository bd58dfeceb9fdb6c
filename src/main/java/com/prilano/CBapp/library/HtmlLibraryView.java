/*
 * Declares the public class HtmlLibraryView, which has no fields or methods.
 */
package com.prilano.CBapp.library;

public class HtmlLibraryView
{
}
