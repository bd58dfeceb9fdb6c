package com.prilano.CBapp.utils;

import android.content.Context;

import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetUtils
{
	private final Context _context;

	@Inject
	public AssetUtils(Context context)
	{
		_context = context;
	}

	/**
	 * @return whether the app's assets hold the entitlement banner art
	 */
	public boolean evaluateBannerAvailability()
	{
		try
		{
			return Arrays.asList(_context.getAssets().list("")).contains("entitlement_banner.png");
		}
		catch(IOException e)
		{
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot list the assets");
			return false;
		}
	}
}
