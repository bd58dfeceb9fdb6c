package com.prilano.CBapp.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;

/**
 * The banner above the covers that invites the reader to sign in; shows the entitlement_banner.png
 * asset.
 */
public class EntitlementBannerView extends ImageView
{
	private static final String BANNER_ASSET = "entitlement_banner.png";

	public EntitlementBannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		try(InputStream stream = context.getAssets().open(BANNER_ASSET))
		{
			setImageBitmap(BitmapFactory.decodeStream(stream));
		}
		catch(IOException e)
		{
			DpsLog.e(DpsLogCategory.LIBRARY, e, "Cannot read %s", BANNER_ASSET);
		}
	}
}
