package com.prilano.CBapp.folioview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * FolioViewGestureDetector detects different types of gestures for FolioView.
 */
@Singleton
public class FolioViewGestureDetector extends GestureDetector
{
    /**
     * Listener notified of detected gestures.
     */
    private FolioViewGestureListener _gestureListener;

    /**
     * Flag to keep track if the current pointer is handled by the DPS. Set on DOWN, cleared on UP and CANCEL.
     */
    private boolean _dpsHandlingPointer = false;

    /**
     * Flag to indicate that pinch and zoom is in progress.
     */
    private boolean _isScaling = false;

    private FolioViewScaleGestureDetector _scaleGestureDetector;

    /**
     * Used to clear the _isScaling flag after a delay. This ensures that late motion events are still registered
     * as being part of the Pinch and Zoom operation and not as any other gesture.
     */
    private final Handler _handler = new Handler(Looper.getMainLooper());

    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener)
    {
        // The null check runs only after the superclass has been constructed, so a null listener
        // is rejected here before it can reach the scale detector.
        super(context, listener);

        if (listener == null)
        {
            throw new IllegalArgumentException("Listener must not be null.");
        }

        // Disable long press.
        setIsLongpressEnabled(false);

        this._gestureListener = listener;
        _scaleGestureDetector = new FolioViewScaleGestureDetector(context, _gestureListener);
    }

    /**
     * This method is called for every touch event. Applies Android OS heuristics to distinguish between a Pinch and
     * Zoom event (ScaleGesture) and other types of gesture events that are handled in {@link
     * android.view.GestureDetector#onTouchEvent(MotionEvent)}.<br><br>
     * Also keeps track of whether the FolioView is scaling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Ensure ScaleGesture events are detected; its return value is not used.
        _scaleGestureDetector.onTouchEvent(ev);

        // Determine which gesture was fired: ScaleGesture disables other gestures while it's in progress.
        boolean result = false;
        // Gesture handling is skipped only while a scale is in progress with exactly two pointers.
        // A third finger, or one left after a lift, falls through to the normal gestures.
        if (!_scaleGestureDetector.isInProgress() || ev.getPointerCount() != 2)
        {
            result |= super.onTouchEvent(ev);
        }
        else
        {
            _isScaling = true;
            result = true; // Consume the event while scaling.
        }

        int pointerAction = ev.getActionMasked();

        if (pointerAction == MotionEvent.ACTION_DOWN)
        {
            // A new DOWN starts a fresh gesture, so any scaling state left over from the previous
            // one is dropped.
            _dpsHandlingPointer = true;
            _isScaling = false;
            // Cancel a pending reset of the scaling flag.
            _handler.removeCallbacks(_resetIsScaling);

        }
        else if (pointerAction == MotionEvent.ACTION_UP)
        {
            // Notify the listener of the up event.
            result |= _gestureListener.onUp(ev);
            _dpsHandlingPointer = false;
            // Clearing the flag 100 ms after UP, rather than at once, lets late events still count
            // as part of the pinch. The next DOWN cancels this reset.
            _handler.postDelayed(_resetIsScaling, 100);
        }
        else if (pointerAction == MotionEvent.ACTION_CANCEL)
        {
            // CANCEL only clears the pointer flag. The scaling flag stays set until the next DOWN
            // or a pending reset clears it.
            _dpsHandlingPointer = false;
        }

        return result;
    }

    /**
     * Reset flag to track if scaling is in progress.
     */
    private Runnable _resetIsScaling = new Runnable()
    {
        @Override
        public void run()
        {
            _isScaling = false;
        }
    };

    public boolean isDpsHandlingPointer()
    {
        return _dpsHandlingPointer;
    }

    /**
     * Outside code can override the flag, but the next DOWN, UP or CANCEL overwrites it.
     */
    public void setDpsHandlingPointer(boolean dpsHandlingPointer)
    {
        this._dpsHandlingPointer = dpsHandlingPointer;
    }

    public boolean isScaling()
    {
        return _isScaling;
    }
}
