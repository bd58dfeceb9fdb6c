package com.prilano.CBapp.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.configuration.SettingsService;
import com.prilano.CBapp.content.MemoryManager;
import com.prilano.CBapp.content.delegates.IContentLifecycle;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.foliomodel.Asset;
import com.prilano.CBapp.foliomodel.Dimension;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.instantviewing.InstantViewingUtils;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Folio;
import com.prilano.CBapp.utils.BitmapUtils;
import com.prilano.CBapp.utils.DeviceUtils;
import com.prilano.CBapp.utils.FileUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * To fetch bitmaps from a bitmap pool.
 * The pool ensures that we reuse bitmaps as much as possible and that we don't request a lot of heap memory.
 */
@Singleton
public class BitmapFactory {

    @Inject
    static DeviceUtils _deviceUtils;

    @Inject
    BitmapUtils _bitmapUtils;

    @Inject
    FileUtils _fileUtils;

    @Inject
    InstantViewingUtils _instantViewingUtils;

    @Inject
    FolioViewModel _model;

    @Inject
    SettingsService _settingService;

    @Inject
    BitmapPool _bitmapPool;

    @Inject
    MemoryManager _memoryManager;

    // Largest edge a decoded bitmap may have before it gets downsampled.
    public static final int MAX_BITMAP_SIZE = getMaxBitmapSize();


    /**
     * Allow Injection of BitmapFactory
     */
    @Inject
    public BitmapFactory(){
        // Fields are filled from the application graph at construction, so the application must be
        // set up before the first instance is created.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }


    /**
     * Decodes a bitmap from the specified file.
     *
     * @param path a filesystem path to an image contained in the file
     * @return a bitmap or null if the file could not be decoded
     */
    public RefCountedBitmap decodeFile(String path) {

        // if the filename contains any weird unicode characters, normalize them
        path = _fileUtils.normalizeUnicodeInFilePath(path);

        RefCountedBitmap ret = null;

        // Try to download asset if it is needed
        if (isInstantViewable() && !_fileUtils.pathExists(path)) {
            byte[] dataArray = _instantViewingUtils.onDemandDownloadRasterAsset(path);
            if (dataArray != null) {
                ret = decodeByteArray(dataArray, 0, dataArray.length);
            }
        } else {
            Dimension dim = getDimensions(path);
            int inSampleSize = getMinimumInSampleSize(dim);
            Dimension scaledDim = getScaledDimensions(dim, inSampleSize);
            // Pooled bitmaps are handed out at exact dimensions, so reuse is only attempted when
            // no downsampling happens.
            if (inSampleSize == 1) {
                // Image is not downscaled so we can use the Bitmap Pool - yay!
                ret = _bitmapPool.getBitmap(scaledDim, Bitmap.Config.ARGB_8888, false);
                if (ret != null) {
                    android.graphics.BitmapFactory.Options options = _bitmapUtils.createOptionsToRecycle(ret.getBitmap(),
                            inSampleSize);
                    Bitmap bm = android.graphics.BitmapFactory.decodeFile(path, options);
                    // The decode succeeded into the pooled bitmap only if the same instance comes
                    // back. A null or a different bitmap means the pooled buffer was not filled,
                    // so its reference is released and the caller gets null.
                    if (bm != null && bm == ret.getBitmap()) {
                        ret.setOptions(options);
                    } else {
                        ret.release();
                        ret = null;
                    }
                }
            } else {
                //Do not inBitmap since the pool cannot supply the downscaled dimensions
                android.graphics.BitmapFactory.Options options = _bitmapUtils.createOptionsToRecycle(null, inSampleSize);
                Bitmap bm = android.graphics.BitmapFactory.decodeFile(path, options);
                // Downsampled decodes allocate a fresh bitmap, which is then wrapped so it takes
                // part in the same reference counting as pooled ones.
                ret = _bitmapPool.refCountBitmap(bm, options);
            }
        }

        if (ret == null) {
            DpsLog.e(DpsLogCategory.BITMAP_POOLING, "BitmapFactory.decodeFile failed.");
        }
        return ret;
    }

    /**
     * Decodes a bitmap from a byte array.
     * @param data    A byte array
     * @param offset  Offset into data where decoding starts.
     * @param length  Number of bytes to decode.
     * @return a bitmap or null if the byte array could not be decoded
     */
    public RefCountedBitmap decodeByteArray(byte[] data, int offset, int length) {
        // Bounds come from a header-only decode, so a corrupt array can yield width and height
        // that fail the size check or the pool lookup.
        Dimension dim = getDimensions(data, offset, length);
        int inSampleSize = getMinimumInSampleSize(dim);
        Dimension scaledDim = getScaledDimensions(dim, inSampleSize);
        RefCountedBitmap ret;
        if (inSampleSize == 1) {
            // Image is not downscaled so we can use the Bitmap Pool - yay!
            ret = _bitmapPool.getBitmap(scaledDim, Bitmap.Config.ARGB_8888, false);
            if (ret != null) {
                android.graphics.BitmapFactory.Options options = _bitmapUtils.createOptionsToRecycle(ret.getBitmap(), inSampleSize);
                Bitmap bm = android.graphics.BitmapFactory.decodeByteArray(data, offset, length, options);
                // Same identity rule as decodeFile: anything other than the pooled instance itself
                // counts as a failed decode.
                if (bm != null && bm == ret.getBitmap()) {
                    ret.setOptions(options);
                } else {
                    DpsLog.e(DpsLogCategory.BITMAP_POOLING, "BitmapFactory.decodeByteArray failed.");
                    ret.release();
                    ret = null;
                }
            }
        } else {
            //Do not inBitmap since the pool cannot supply the downscaled dimensions
            android.graphics.BitmapFactory.Options options = _bitmapUtils.createOptionsToRecycle(null, inSampleSize);
            Bitmap bm = android.graphics.BitmapFactory.decodeByteArray(data, offset, length, options);
            ret = _bitmapPool.refCountBitmap(bm, options);
        }

        if (ret == null) {
            DpsLog.e(DpsLogCategory.BITMAP_POOLING, "BitmapFactory.decodeFile failed.");
        }
        return ret;
    }

    /**
     * Computes the smallest power-of-two sample size that brings both edges within MAX_BITMAP_SIZE.
     *
     * @param dim The full size dimensions of the image
     * @return The sample size to be used as inSampleSize when decoding
     */
    public int getMinimumInSampleSize(Dimension dim) {
        int sampleSize = 1;
        // Images within the limit on both edges decode at full size, which lets the callers use
        // the pool.
        if (dim.width > MAX_BITMAP_SIZE || dim.height > MAX_BITMAP_SIZE) {


            // Only the longer edge matters, because shrinking it under the limit also shrinks the
            // shorter one.
            int largest = (dim.width > dim.height) ? dim.width : dim.height;

            double log2 = Math.log(2);

            //Ceiling because we are trying to decode the LEAST amount we can
            //y=ceil(log(ceil(largest/MAX_BITMAP_SIZE)) / log(2))
            sampleSize = (int) (Math.ceil(Math.log((int) Math.ceil((double) largest / MAX_BITMAP_SIZE)) / log2));
            //x=2^y
            sampleSize = (int) Math.pow(2, sampleSize);

        }
        return sampleSize;
    }

    /**
     * Calculate the scaled dimensions for a dimension with a given sample size
     *
     * @param dim        The dimension want to scale
     * @param sampleSize The sample size to be use to scale the dimensions
     * @return The scaled dimensions
     */
    public Dimension getScaledDimensions(Dimension dim, int sampleSize) {
        Dimension ret;
        // A sample size below 1 would divide by zero or enlarge the image, so it is rejected
        // instead of being clamped.
        if (sampleSize < 1) {
            throw new IllegalArgumentException("inSample size must be greater than 0");
        } else if (sampleSize == 1) {
            ret = dim;
        } else {
            // Integer division truncates, e.g. 5000x3000 at sample size 4 becomes 1250x750. This
            // should agree with the size the decoder produces, because the pool lookup and the
            // identity check depend on it.
            ret = new Dimension(dim.width / sampleSize, dim.height / sampleSize);
        }
        return ret;
    }

    /**
     * This method will create a scaled bitmap from a source bitmap
     *
     * @param src       the src bitmap that will be re-sized
     * @param newWidth  desired width
     * @param newHeight desired height
     * @return new bitmap with newWidth and newHeight, src if it already has that size, or null if the
     * pool cannot supply a bitmap of that size
     */
    public RefCountedBitmap createScaledBitmap(RefCountedBitmap src, int newWidth, int newHeight) {
        Bitmap srcBitmap = src.getBitmap();
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        RefCountedBitmap result = src;

        // When the size already matches, the source itself is returned, with no copy and no change
        // to its reference count.
        if (newWidth != srcWidth || newHeight != srcHeight) {

            // The target comes from the pool at the requested size. The source is stretched to
            // fill it, so the aspect ratio is not preserved.
            result = _bitmapPool.getBitmap(new Dimension(newWidth, newHeight), Bitmap.Config.ARGB_8888, false);
            if (result != null) {
                Canvas canvas = new Canvas();
                Paint p = new Paint();
                // Filtering smooths the result when the size changes by a non-integer factor.
                p.setFilterBitmap(true);
                canvas.setBitmap(result.getBitmap());
                canvas.drawBitmap(srcBitmap, null, new Rect(0, 0, newWidth, newHeight), p);
                // The pixels come from drawing, not decoding, so no decode options belong with this
                // bitmap.
                result.setOptions(null);
            }
        }
        return result;
    }

    /**
     * Copies the bitmap and wraps the copy in a ref counted PDF bitmap.
     * The bitmap pool is drained first if there is no room for the copy.
     *
     * @param src The bitmap to copy, may be null
     * @return RefCountedPdfBitmap, or null if src is null
     */
    public RefCountedPdfBitmap copyAndCreateRefCountedPdfBitmap(Bitmap src) {
        RefCountedPdfBitmap ret;
        if (src != null) {
            //See if we have memory for a new bitmap
            if (!_bitmapPool.canCreateBitmap(src.getWidth(), src.getHeight(), src.getConfig())) {
                _bitmapPool.drain();
            }

            Bitmap pdfCopy = src.copy(src.getConfig(), src.isMutable());
            // The copy is recorded as its own reusable target at sample size 1, so later decodes
            // can write into it.
            android.graphics.BitmapFactory.Options options = _bitmapUtils.createOptionsToRecycle(pdfCopy, 1);
            ret = _bitmapPool.refCountPdfBitmap(pdfCopy, options);
        } else {
            ret = null;
        }

        return ret;
    }


    /**
     * This will release bitmaps resources from the bitmap pool
     *
     */
    public void releaseResources(boolean async) {
        _bitmapPool.releaseResources(async);
    }


    /**
     * Get the dimensions of the file which will not require allocation of buffers for actually bitmap decoding
     *
     * @param path file path which will be used to decode its dimensions
     * @return The dimension of the bitmap that the file would return in an optimized decode
     */
    private Dimension getDimensions(String path) {
        android.graphics.BitmapFactory.Options dimOptions = new android.graphics.BitmapFactory.Options();
        // With inJustDecodeBounds no pixels are allocated. Only outWidth and outHeight are filled,
        // and they stay -1 when the file cannot be read.
        dimOptions.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, dimOptions);

        return new Dimension(dimOptions.outWidth, dimOptions.outHeight);

    }

    /**
     * Get the dimensions of the byte array which will not require allocation of buffers for actually bitmap decoding
     *
     * @param data The byte array that could produce a bitmap
     * @return The dimension of the bitmap that the byte array would return in an optimized decode
     */
    private Dimension getDimensions(byte[] data, int offset, int length) {
        android.graphics.BitmapFactory.Options dimOptions = new android.graphics.BitmapFactory.Options();
        dimOptions.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeByteArray(data, offset, length, dimOptions);

        return new Dimension(dimOptions.outWidth, dimOptions.outHeight);

    }

    /**
     * Figure out our max bitmap size from the largest edge of the display.
     *
     * @return The maximum size of a bitmap we can render
     */
    private static int getMaxBitmapSize() {
        int maxBitmapSize;

        // This runs once, during static initialisation, from the system display metrics. The limit
        // therefore reflects the device display and stays fixed for the life of the process.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int largestEdge = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int defaultImageMax = 2048;

        // Edges up to 2048 get a 2048 limit. Edges from 2049 to 4096, e.g. 2560, get 4096. Larger
        // displays are logged and still capped at 4096.
        if (largestEdge <= defaultImageMax) {
            maxBitmapSize = defaultImageMax;
        } else if (largestEdge > defaultImageMax && largestEdge <= 4096) {
            maxBitmapSize = 4096;
        } else {
            DpsLog.e(DpsLogCategory.BITMAP_POOLING, "BitmapFactory.getMaxBitmapSize NOT SUPPORTED(%d)", largestEdge);
            maxBitmapSize = 4096;
        }

        DpsLog.v(DpsLogCategory.BITMAP_POOLING, "BitmapFactory.getMaxBitmapSize = %d", maxBitmapSize);
        return maxBitmapSize;
    }

    public android.graphics.BitmapFactory.Options decodeAssetWithoutBitmapPool(Article articleInFlipView, Overlay overlay, IContentLifecycle.LifecycleState state, Asset asset,
                                                                               android.graphics.BitmapFactory.Options opts) {

        Bitmap bitmap = null;
        // Without caller options, a mutable bitmap is requested so later calls can decode into it
        // again.
        if (opts == null) {
            opts = new android.graphics.BitmapFactory.Options();
            opts.inMutable = true;
            opts.inSampleSize = getMinimumInSampleSize(asset.size);
        } else if (opts.inBitmap != null) {
            // A previous bitmap can be reused only when decoding at full size into exactly the
            // asset's dimensions. Otherwise it is recycled and the decoder allocates a new one.
            if (opts.inSampleSize != 1 || asset.size.width != opts.inBitmap.getWidth() || asset.size.height != opts.inBitmap.getHeight()) {
                opts.inBitmap.recycle();
                opts.inBitmap = null;
                //Set sample here in case the Bitmap needs to be created during decoding
                opts.inSampleSize = getMinimumInSampleSize(asset.size);
            }
        }


        String path = asset.uri.getPath();

        try {
            bitmap = android.graphics.BitmapFactory.decodeFile(path, opts);

            // Try to download asset if it is needed
            if (articleInFlipView.getFolio().isInstantViewable() && !_fileUtils.pathExists(path)) {
                byte[] dataArray = _instantViewingUtils.onDemandDownloadRasterAsset(path);
                if (dataArray != null) {
                    bitmap = android.graphics.BitmapFactory.decodeByteArray(dataArray, 0, dataArray.length, opts);
                }
            } else {
                bitmap = android.graphics.BitmapFactory.decodeFile(path, opts);
            }
        } catch (OutOfMemoryError oome) {
            _memoryManager.onOutOfMemory(overlay, state);
        }

        // The decoded bitmap is passed back through inBitmap so the caller can feed the same
        // options into the next decode and reuse it.
        opts.inBitmap = bitmap;

        return opts;
    }

    /**
     * To check if the content(issue) to be open is instant viewable.
     * @return true if instant viewing is on and the current folio is instant viewable
     */
    private boolean isInstantViewable(){
        boolean isInstantViewable = false;
        // Instant viewing needs both the global setting and a current folio that supports it. A
        // missing model or folio counts as not instant viewable.
        if( _settingService.isInstantViewingTurnedOn() &&  _model != null) {
            Folio folio = _model.getCurrentFolio();
            if(folio != null) {
                isInstantViewable = folio.isInstantViewable();
            }
        }
        return isInstantViewable;
    }

}
