/*
 * Lists the two orientations, portrait and landscape, as enum constants.
 */
package com.prilano.CBapp.model;

public enum Orientation
{
	PORTRAIT,
	LANDSCAPE
}
