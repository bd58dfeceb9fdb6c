/*
 * Declares an empty public class with no fields or methods.
 */
package com.prilano.CBapp.content.overlays;

public class CustomVideoControls
{
}
