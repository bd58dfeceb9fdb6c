package com.prilano.CBapp.analytics.overlays;

import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.foliomodel.parser.OverlayType;

/**
 * Reports the starts of one overlay to the tracker service.
 */
public class OverlayTracker
{
	private final TrackerService _trackerService;
	private final String _overlayId;
	private final OverlayType _overlayType;
	/**
	 * Enabled by default. Once turned off, it stays off until set again.
	 */
	private boolean _ownTrackingEnabled = true;

	public OverlayTracker(TrackerService trackerService, String overlayId, OverlayType overlayType)
	{
		_trackerService = trackerService;
		_overlayId = overlayId;
		_overlayType = overlayType;
	}

	/**
	 * Turned off for overlays whose starts are reported by another part, e.g. a hyperlink shown as
	 * a button.
	 */
	public void setOwnTrackingEnabled(boolean enabled)
	{
		_ownTrackingEnabled = enabled;
	}

	/**
	 * @param isClick whether a click started the overlay (a web overlay reports each touch down
	 *                with false); the tracker service records both alike
	 */
	public void trackStart(boolean isClick)
	{
		// When off, starts are dropped here and the tracker service never sees them. isClick does
		// not change what is sent.
		if(_ownTrackingEnabled)
		{
			_trackerService.trackFolioOverlayStartedAtCurrentPosition(_overlayId, _overlayType);
		}
	}
}
