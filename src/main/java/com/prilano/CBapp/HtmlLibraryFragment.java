/*
 * Declares an empty public class with no fields or methods.
 */
package com.prilano.CBapp;

public class HtmlLibraryFragment
{
}
