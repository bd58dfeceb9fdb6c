/*
 * Declares the public class InstantDownloadUtils, which has no fields or methods.
 */
package com.prilano.CBapp.instantviewing;

public class InstantDownloadUtils
{
}
