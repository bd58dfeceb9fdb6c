package com.prilano.CBapp.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A ref counted bitmap holding a rendered PDF page.
 */
public class RefCountedPdfBitmap extends RefCountedBitmap {

    /**
     * Package-private, so only code in the image package creates these.
     */
    RefCountedPdfBitmap(BitmapPool pool, Bitmap bitmap, BitmapFactory.Options options) {
        super(pool, bitmap, options);
    }
}
