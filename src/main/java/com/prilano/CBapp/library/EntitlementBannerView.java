/*
 * Shows the entitlement banner image, decoded once from the app's assets when the view is
 * constructed. If the asset cannot be opened, the error is logged and the view stays without an
 * image.
 */
package com.prilano.CBapp.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.utils.AssetUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The banner above the covers that invites the reader to sign in; shows the entitlement_banner.png
 * asset.
 */
public class EntitlementBannerView extends ImageView
{
	public EntitlementBannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Try-with-resources closes the asset stream once decoding ends.
		try(InputStream stream = context.getAssets().open(AssetUtils.ENTITLEMENT_BANNER_ASSET))
		{
			setImageBitmap(BitmapFactory.decodeStream(stream));
		}
		catch(IOException e)
		{
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot read %s", AssetUtils.ENTITLEMENT_BANNER_ASSET);
		}
	}
}
