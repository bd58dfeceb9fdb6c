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
	/**
	 * The entitlement banner art that EntitlementBannerView shows.
	 */
	public static final String ENTITLEMENT_BANNER_ASSET = "entitlement_banner.png";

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
			// list("") names only the top level of the assets, so the banner counts only there,
			// not in a subfolder.
			return Arrays.asList(_context.getAssets().list("")).contains(ENTITLEMENT_BANNER_ASSET);
		}
		catch(IOException e)
		{
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot list the assets");
			// An unreadable asset list counts as no banner.
			return false;
		}
	}
}
