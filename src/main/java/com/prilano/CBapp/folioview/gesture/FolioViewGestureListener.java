package com.prilano.CBapp.folioview.gesture;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import javax.inject.Inject;

/**
 * Listener for the gestures and pinches that {@link FolioViewGestureDetector} detects on the folio view.
 */
public class FolioViewGestureListener extends OnGestureListener.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener
{
    @Inject
    public FolioViewGestureListener()
    {
    }

    /**
     * Called when the pointer goes up.
     *
     * @return true if the event was consumed.
     */
    public boolean onUp(MotionEvent e)
    {
        return false;
    }

    /**
     * Returning false tells the detector not to treat this event as handled, so movement keeps
     * accumulating from the gesture start.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector)
    {
        return false;
    }

    /**
     * Returning true lets the detector go on to call onScale and onScaleEnd; false would stop the
     * gesture.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector)
    {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector)
    {
    }
}
