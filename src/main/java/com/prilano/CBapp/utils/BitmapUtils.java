package com.prilano.CBapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapUtils
{
	@Inject
	public BitmapUtils()
	{
	}

	/**
	 * @param bitmap the mutable bitmap to decode into, or null to let the decoder make a new one
	 * @return options for a mutable decode at that sample size
	 */
	public BitmapFactory.Options createOptionsToRecycle(Bitmap bitmap, int sampleSize)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inBitmap reuse needs inMutable to stay true.
		options.inMutable = true;
		// A sample size of 4 decodes a 1000x800 image at 250x200; values below 1 act as 1.
		options.inSampleSize = sampleSize;
		options.inBitmap = bitmap;
		return options;
	}
}
