package com.prilano.CBapp.folioview.controller;

/**
 * Where content lies relative to the page in view.
 */
public enum WindowLocation
{
	BEFORE,
	AFTER
}
