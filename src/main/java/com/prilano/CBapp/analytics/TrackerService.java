package com.prilano.CBapp.analytics;

import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.parser.OverlayType;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.signal.Signal;
import com.prilano.CBapp.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks reader events. There is no analytics server: while tracking is enabled each event is
 * written to the log under ANALYTICS.
 */
@Singleton
public class TrackerService
{
	private final FolioViewModel _folioViewModel;
	private final Signal<Boolean> _trackerEnabledSignal;
	/**
	 * Starts enabled. It is volatile so that track sees a change made on another thread.
	 */
	private volatile boolean _trackerEnabled = true;

	@Inject
	public TrackerService(FolioViewModel folioViewModel, SignalFactory signalFactory)
	{
		_folioViewModel = folioViewModel;
		_trackerEnabledSignal = signalFactory.createSignal();
	}

	/**
	 * Records the overlay start at the reading position the folio view model holds.
	 */
	public void trackFolioOverlayStartedAtCurrentPosition(String overlayId, OverlayType overlayType)
	{
		track("Overlay started: %s %s in article %s, page %d", overlayType, overlayId,
				_folioViewModel.getCurrentArticleName(), _folioViewModel.getCurrentPageIndex());
	}

	public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType)
	{
		track("URL clicked: %s to %s from %s %s", url, destination, overlayType, overlayId);
	}

	public boolean getTrackerEnabled()
	{
		return _trackerEnabled;
	}

	/**
	 * Dispatches the new flag whenever setTrackerEnabled changes it.
	 */
	public Signal<Boolean> getTrackerEnabledSignal()
	{
		return _trackerEnabledSignal;
	}

	public void setTrackerEnabled(boolean enabled)
	{
		// Dispatches only on a real change, so calling again with the same value fires no signal.
		if(enabled != _trackerEnabled)
		{
			// The flag is written before dispatch, so a listener that calls getTrackerEnabled sees
			// the new value.
			_trackerEnabled = enabled;
			_trackerEnabledSignal.dispatch(enabled);
		}
	}

	private void track(String format, Object... args)
	{
		// Events sent while disabled are dropped, not queued. Enabling again logs nothing from
		// before.
		if(_trackerEnabled)
		{
			DpsLog.i(DpsLogCategory.ANALYTICS, format, args);
		}
	}
}
