package com.prilano.CBapp.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.Dimension;
import com.prilano.CBapp.utils.concurrent.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps released mutable bitmaps by size and config and hands them out again, so decodes can
 * reuse their memory instead of allocating new bitmaps.
 */
@Singleton
public class BitmapPool {

    private final BackgroundExecutor _executor;
    /**
     * Keyed by width, height and config, for example "300x200 ARGB_8888". Each list holds released
     * bitmaps of exactly that shape.
     */
    private final Map<String, List<Bitmap>> _freeBitmaps = new HashMap<String, List<Bitmap>>();

    @Inject
    public BitmapPool(BackgroundExecutor executor) {
        _executor = executor;
    }

    /**
     * @param clear whether a reused bitmap is cleared to transparent; new bitmaps always are
     * @return a mutable bitmap of exactly that size and config, a free pooled one if there is one,
     * or null when none can be made
     */
    public synchronized RefCountedBitmap getBitmap(Dimension dim, Bitmap.Config config, boolean clear) {
        // Bitmap.createBitmap throws for a zero or negative size, so such requests return null
        // here.
        if (dim.width <= 0 || dim.height <= 0) {
            DpsLog.w(DpsLogCategory.BITMAP_POOLING, "BitmapPool.getBitmap cannot make a %dx%d bitmap", dim.width, dim.height);
            return null;
        }

        List<Bitmap> free = _freeBitmaps.get(key(dim.width, dim.height, config));
        if (free != null && !free.isEmpty()) {
            // Taking from the end avoids shifting the list. Which one is reused does not matter,
            // since all of them match the key.
            Bitmap bitmap = free.remove(free.size() - 1);
            // A reused bitmap still holds its earlier pixels. Callers that overwrite every pixel
            // can pass false to skip the erase.
            if (clear) {
                bitmap.eraseColor(Color.TRANSPARENT);
            }
            return new RefCountedBitmap(this, bitmap, null);
        }

        // When the heap looks too full, the free pooled bitmaps are recycled first to make room.
        if (!canCreateBitmap(dim.width, dim.height, config)) {
            drain();
        }
        try {
            return new RefCountedBitmap(this, Bitmap.createBitmap(dim.width, dim.height, config), null);
        } catch (OutOfMemoryError e) {
            DpsLog.e(DpsLogCategory.BITMAP_POOLING, "BitmapPool.getBitmap out of memory for %dx%d", dim.width, dim.height);
            return null;
        }
    }

    /**
     * Wraps a bitmap made elsewhere so it is counted and pooled like the pool's own.
     *
     * @return null when bitmap is null
     */
    public RefCountedBitmap refCountBitmap(Bitmap bitmap, BitmapFactory.Options options) {
        // A bitmap that is not mutable is not pooled when released; putBack drops it.
        return bitmap == null ? null : new RefCountedBitmap(this, bitmap, options);
    }

    /**
     * @return null when bitmap is null
     */
    public RefCountedPdfBitmap refCountPdfBitmap(Bitmap bitmap, BitmapFactory.Options options) {
        return bitmap == null ? null : new RefCountedPdfBitmap(this, bitmap, options);
    }

    /**
     * @return whether the heap has room for a bitmap of that size and config
     */
    public boolean canCreateBitmap(int width, int height, Bitmap.Config config) {
        // For example, 1000x800 ARGB_8888 needs 1000*800*4 = 3,200,000 bytes, compared with
        // maxMemory minus the heap now in use.
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        // The cast to long comes before the multiply, since 30000*30000*4 would overflow an int.
        return (long) width * height * bytesPerPixel(config) < runtime.maxMemory() - used;
    }

    /**
     * Recycles all free bitmaps. Bitmaps in use are not touched.
     */
    public synchronized void drain() {
        int count = 0;
        for (List<Bitmap> bitmaps : _freeBitmaps.values()) {
            for (Bitmap bitmap : bitmaps) {
                bitmap.recycle();
                count++;
            }
        }
        // Recycled bitmaps must never be handed out again, so every list goes with them.
        _freeBitmaps.clear();
        DpsLog.v(DpsLogCategory.BITMAP_POOLING, "BitmapPool.drain recycled %d bitmaps", count);
    }

    /**
     * Drains the pool, on the background executor when async is true.
     */
    public void releaseResources(boolean async) {
        // The async drain still takes the pool lock, so it runs between getBitmap calls and never
        // during one.
        if (async) {
            _executor.execute(new Runnable() {
                @Override
                public void run() {
                    drain();
                }
            });
        } else {
            drain();
        }
    }

    /**
     * Called when a RefCountedBitmap has no references left. Only mutable bitmaps can be decoded
     * or drawn into again, so the others are left to the garbage collector.
     */
    synchronized void putBack(Bitmap bitmap) {
        // A recycled bitmap holds no pixels and would fail when reused, so it is dropped like an
        // immutable one.
        if (!bitmap.isMutable() || bitmap.isRecycled()) {
            return;
        }
        // The bitmap's own size and config form the key, so it goes back under the same key
        // getBitmap looks up.
        String key = key(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        List<Bitmap> free = _freeBitmaps.get(key);
        if (free == null) {
            free = new ArrayList<Bitmap>();
            _freeBitmaps.put(key, free);
        }
        free.add(bitmap);
    }

    private static String key(int width, int height, Bitmap.Config config) {
        return width + "x" + height + " " + config;
    }

    private static int bytesPerPixel(Bitmap.Config config) {
        // ALPHA_8 is 1 byte per pixel, RGB_565 and ARGB_4444 are 2, and RGBA_F16 is 8. ARGB_8888
        // and any other config count as 4.
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            return 2;
        } else if (config == Bitmap.Config.RGBA_F16) {
            return 8;
        }
        return 4;
    }
}
