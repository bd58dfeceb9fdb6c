/*
 * Declares the public class LibraryApi, which has no fields or methods.
 */
package com.prilano.CBapp.jsapi;

public class LibraryApi
{
}
