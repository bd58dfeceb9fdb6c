package com.prilano.CBapp.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A bitmap handed out by the BitmapPool. It starts with one reference; when release() brings the
 * count to zero the bitmap goes back to the pool for reuse, so it must not be used after that.
 */
public class RefCountedBitmap {

    private final BitmapPool _pool;
    private final Bitmap _bitmap;
    private BitmapFactory.Options _options;
    /**
     * Starts at one for the creator's reference; each release() takes one away.
     */
    private int _refCount = 1;

    RefCountedBitmap(BitmapPool pool, Bitmap bitmap, BitmapFactory.Options options) {
        _pool = pool;
        _bitmap = bitmap;
        _options = options;
    }

    public Bitmap getBitmap() {
        return _bitmap;
    }

    /**
     * Keeps the options the bitmap was decoded with, or null when it was not decoded.
     */
    public void setOptions(BitmapFactory.Options options) {
        _options = options;
    }

    /**
     * Only the call that brings the count to zero returns the bitmap. A further release() drops it
     * below zero and puts nothing back.
     */
    public void release() {
        boolean free;
        synchronized (this) {
            free = --_refCount == 0;
        }
        if (free) {
            _pool.putBack(_bitmap);
        }
    }
}
