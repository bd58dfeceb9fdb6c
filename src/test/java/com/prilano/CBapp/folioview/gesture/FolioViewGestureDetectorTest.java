/*
 * Drives FolioViewGestureDetector with synthetic MotionEvents to check pinch handling: a second
 * finger spreading apart is consumed as scaling, isDpsHandlingPointer follows whether fingers are
 * down, and isScaling clears 100 ms after the last up through delayed main-looper work that a new
 * down cancels. Events from event() go through onTouchEvent in order, and idle(ms) advances the
 * paused looper clock precisely.
 */
package com.prilano.CBapp.folioview.gesture;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import com.prilano.CBapp.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FolioViewGestureDetectorTest
{
	/**
	 * Pointer index 1 is encoded into the action's index bits, so the event reports the second
	 * finger going down.
	 */
	private static final int SECOND_POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	private static final int SECOND_POINTER_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

	/**
	 * The graph's shared detector, whose state carries over between calls within one test.
	 */
	private final FolioViewGestureDetector _detector =
			MainApplication.getApplication().getApplicationGraph().get(FolioViewGestureDetector.class);

	@Test
	public void pinchIsConsumedAndScalingClears100msAfterUp()
	{
		// A lone down is not consumed but marks the detector as handling a pointer.
		assertFalse(_detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100)));
		assertTrue(_detector.isDpsHandlingPointer());
		assertTrue(spread(_detector));
		assertTrue(_detector.isScaling());

		// The pointer flag clears on the up at once; scaling stays set until 100 ms have passed,
		// still true at 99 and false at 100.
		lift(_detector);
		assertFalse(_detector.isDpsHandlingPointer());
		idle(99);
		assertTrue(_detector.isScaling());
		idle(1);
		assertFalse(_detector.isScaling());
	}

	@Test
	public void downClearsScalingAndCancelsThePendingClear()
	{
		_detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
		spread(_detector);
		lift(_detector);
		// 50 ms in, the 100 ms clear is still pending.
		idle(50);

		_detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
		assertFalse(_detector.isScaling());
		spread(_detector);
		// 50 + 60 = 110 ms after the first up is past the old deadline, so scaling still being set
		// shows the down removed the pending clear.
		idle(60);
		assertTrue(_detector.isScaling());
	}

	@Test
	public void cancelClearsOnlyThePointerFlag()
	{
		_detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
		spread(_detector);

		_detector.onTouchEvent(event(MotionEvent.ACTION_CANCEL, 0, 300));
		// 200 ms is well past the 100 ms delay; scaling stays set because cancel schedules no
		// clear.
		idle(200);

		assertFalse(_detector.isDpsHandlingPointer());
		assertTrue(_detector.isScaling());
	}

	@Test
	public void upAnswerOfTheListenerJoinsTheResultAndNullIsRefused()
	{
		final MotionEvent[] seen = new MotionEvent[1];
		FolioViewGestureDetector detector = new FolioViewGestureDetector(MainApplication.getAppContext(),
				new FolioViewGestureListener()
				{
					@Override
					public boolean onUp(MotionEvent e)
					{
						seen[0] = e;
						return true;
					}
				});
		detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100));
		MotionEvent up = event(MotionEvent.ACTION_UP, 100);

		// The up is consumed because the listener's onUp returned true, and the listener receives
		// that same event object.
		assertTrue(detector.onTouchEvent(up));
		assertSame(up, seen[0]);
		try
		{
			new FolioViewGestureDetector(MainApplication.getAppContext(), null);
			fail();
		}
		catch(NullPointerException | IllegalArgumentException expected)
		{
			// API 35's GestureDetector throws before the own check
		}
	}

	/** A second finger goes down and both move apart; gives the last move's result. */
	private static boolean spread(FolioViewGestureDetector detector)
	{
		// The fingers start 100 px apart, then move to 200 and 300 px apart, a growing spread the
		// detector treats as scaling.
		detector.onTouchEvent(event(SECOND_POINTER_DOWN, 100, 200));
		detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 250));
		return detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 300));
	}

	private static void lift(FolioViewGestureDetector detector)
	{
		// The second finger lifts first, then the remaining one at x 0.
		detector.onTouchEvent(event(SECOND_POINTER_UP, 0, 300));
		detector.onTouchEvent(event(MotionEvent.ACTION_UP, 0));
	}

	private static void idle(long ms)
	{
		// Advances the main looper clock by ms and runs whatever falls due within it.
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** Fingers at these x positions, all at y 100. */
	private static MotionEvent event(int action, float... xs)
	{
		PointerProperties[] properties = new PointerProperties[xs.length];
		PointerCoords[] coords = new PointerCoords[xs.length];
		for(int i = 0; i < xs.length; i++)
		{
			properties[i] = new PointerProperties();
			// Pointer ids follow the array index, so id 1 is the second finger that
			// SECOND_POINTER_DOWN and SECOND_POINTER_UP refer to.
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 100;
		}
		return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
