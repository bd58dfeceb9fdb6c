package com.prilano.CBapp.folioview.gesture;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * Detects pinch and zoom for the folio view and reports it to its {@link FolioViewGestureListener}.
 */
public class FolioViewScaleGestureDetector extends ScaleGestureDetector
{
    public FolioViewScaleGestureDetector(Context context, FolioViewGestureListener listener)
    {
        // The platform detector calls onScaleBegin, onScale and onScaleEnd on the listener.
        super(context, listener);
    }
}
