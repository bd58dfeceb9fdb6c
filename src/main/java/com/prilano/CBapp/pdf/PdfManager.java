package com.prilano.CBapp.pdf;

import android.graphics.Bitmap;

import com.prilano.CBapp.foliomodel.PdfAsset;
import com.prilano.CBapp.image.BitmapFactory;
import com.prilano.CBapp.image.RefCountedPdfBitmap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the bitmaps of PDF assets. The PDF engine is not rebuilt: every PDF asset gives a blank
 * (transparent) bitmap of the asset's size.
 */
@Singleton
public class PdfManager
{
	private final BitmapFactory _bitmapFactory;

	@Inject
	public PdfManager(BitmapFactory bitmapFactory)
	{
		_bitmapFactory = bitmapFactory;
	}

	/**
	 * @return a new reference to the asset's bitmap, released by the caller
	 */
	public RefCountedPdfBitmap renderBitmap(PdfAsset asset)
	{
		// createBitmap throws for a width or height of zero or less.
		Bitmap page = Bitmap.createBitmap(asset.size.width, asset.size.height, Bitmap.Config.ARGB_8888);
		RefCountedPdfBitmap result = _bitmapFactory.copyAndCreateRefCountedPdfBitmap(page);
		// Recycled right after the copy, so its pixel memory is not held until garbage collection.
		page.recycle();
		return result;
	}
}
