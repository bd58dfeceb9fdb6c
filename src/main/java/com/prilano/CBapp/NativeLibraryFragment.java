/*
 * Declares a public class with no members beyond its implicit constructor.
 */
package com.prilano.CBapp;

public class NativeLibraryFragment
{
}
