/*
 * Reports the device's current screen orientation as the app's own two-value Orientation type. It
 * reads the configuration of the injected context's resources, and one shared instance serves the
 * whole graph.
 */
package com.prilano.CBapp.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.prilano.CBapp.model.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils
{
	/**
	 * The resources are read again on each call, so the answer follows configuration changes
	 * without a new instance.
	 */
	private final Context _context;

	@Inject
	public DeviceUtils(Context context)
	{
		_context = context;
	}

	/**
	 * Read from the current resources' configuration; anything but landscape counts as portrait.
	 */
	public Orientation getCurrentOrientation()
	{
		return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				? Orientation.LANDSCAPE
				: Orientation.PORTRAIT;
	}
}
