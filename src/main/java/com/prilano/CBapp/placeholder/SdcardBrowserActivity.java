/*
 * Declares the public class SdcardBrowserActivity, which has no fields or methods.
 */
package com.prilano.CBapp.placeholder;

public class SdcardBrowserActivity
{
}
