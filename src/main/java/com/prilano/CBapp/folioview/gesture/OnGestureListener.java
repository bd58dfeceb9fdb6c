/*
 * Joins Android's gesture and double-tap listener interfaces into one type and adds allowScroll,
 * which lets a listener cut a requested scroll down before it is applied. Vector2D carries the
 * offset as two mutable ints. SimpleOnGestureListener is the base that FolioViewGestureListener
 * extends.
 */
package com.prilano.CBapp.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener that also decides how far a requested scroll may go.
 */
public interface OnGestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{
    /**
     * @return the part of the desired scroll offset that is allowed.
     */
    Vector2D allowScroll(Vector2D desiredScrollOffset);

    /**
     * A plain mutable pair of ints; allowScroll may hand back the very instance it was given, so
     * callers should not rely on getting a fresh copy.
     */
    class Vector2D
    {
        public int x;
        public int y;

        public Vector2D(int x, int y)
        {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Consumes nothing and allows every scroll; subclasses override what they need.
     */
    class SimpleOnGestureListener implements OnGestureListener
    {
        @Override
        public boolean onDown(MotionEvent e)
        {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e)
        {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            // Like every callback in this class, it reports the event as not consumed.
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e)
        {
            return false;
        }

        @Override
        public Vector2D allowScroll(Vector2D desiredScrollOffset)
        {
            // Returns the argument itself, so the whole offset is allowed: (12, -5) comes back as
            // the same (12, -5) object.
            return desiredScrollOffset;
        }
    }
}
