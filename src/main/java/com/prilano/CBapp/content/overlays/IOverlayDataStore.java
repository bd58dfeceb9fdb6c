package com.prilano.CBapp.content.overlays;

/**
 * Passed to overlay views by their callers; null is fine.
 */
public interface IOverlayDataStore {
}
