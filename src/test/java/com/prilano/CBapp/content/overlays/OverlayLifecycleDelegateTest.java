/*
 * Tests when OverlayLifecycleDelegate calls onAutoStart. That happens once the overlay is in view,
 * focused and unblocked: inline with no delay, and through the given executor after a delay
 * otherwise. A pending start is cancelled by near, far, exit far or a folio pause, and then never
 * runs. Being in view registers the overlay's view with the binding action service, and exit far
 * removes it. The anonymous subclass records the name of each thread that runs onAutoStart.
 */
package com.prilano.CBapp.content.overlays;

import static org.junit.Assert.*;

import android.view.View;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.foliomodel.Overlay;
import com.prilano.CBapp.folioview.FolioActivity;
import com.prilano.CBapp.folioview.controller.WindowLocation;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.ActivityLifecycleService;
import com.prilano.CBapp.utils.concurrent.BackgroundExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;

import dagger.ObjectGraph;

@RunWith(RobolectricTestRunner.class)
public class OverlayLifecycleDelegateTest
{
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
	/**
	 * Copy-on-write, because starts can be recorded on background threads while the test thread
	 * reads the list.
	 */
	private final List<String> _starts = new CopyOnWriteArrayList<>(); // threads that ran onAutoStart
	private final List<Thread> _threads = new ArrayList<>();
	/**
	 * Starts each task on a new thread, kept in _threads for joining. It returns only once that
	 * thread sleeps in a timed wait, so any cancel that follows meets a start that is already
	 * waiting out its delay.
	 */
	private final Executor _ownThreads = runnable -> {
		Thread thread = new Thread(runnable);
		_threads.add(thread);
		thread.start();
		while (thread.getState() != Thread.State.TIMED_WAITING) // the starter waits out its delay
			Thread.onSpinWait();
	};
	private final View _view = new View(RuntimeEnvironment.getApplication());
	private final Article _article = new Article("story", null);

	/**
	 * Builds a delegate over the fixed view and article, whose overlay id is always the string
	 * overlay.
	 */
	private OverlayLifecycleDelegate delegate(OverlayBindingActionService service, int delay, Executor executor)
	{
		IOverlayView content = new IOverlayView()
		{
			public View getView() { return _view; }
			public Article getArticle() { return _article; }
			public Overlay getData() { return new Overlay("overlay"); }
		};
		return new OverlayLifecycleDelegate(content, service, true, delay, executor,
				_graph.get(ActivityLifecycleService.class), _graph.get(SignalFactory.class))
		{
			@Override
			public void onAutoStart()
			{
				_starts.add(Thread.currentThread().getName());
			}
		};
	}

	/** Its start waits 60 s on a thread of its own. */
	private OverlayLifecycleDelegate pending(OverlayBindingActionService service)
	{
		// A 60 s delay means only a cancel can end the thread within the tests' short joins.
		OverlayLifecycleDelegate d = delegate(service, 60_000, _ownThreads);
		d.onInView();
		d.onFocus();
		return d;
	}

	@Test
	public void autoStartRunsInlineOnceInViewFocusedAndUnblocked()
	{
		// No delay and no executor, so the start runs inline on the test thread.
		OverlayLifecycleDelegate d = delegate(null, 0, null);
		d.onFocus();
		d.manuallyStart();
		assertTrue(ShadowLog.getLogs().toString().contains("manuallyStart"));
		Object blocker = new Object();
		// A visibility blocker holds back the start even though the overlay is now in view and
		// focused.
		d.addVisibilityBlocker(blocker);
		d.onInView();
		assertEquals(0, _starts.size());
		// Removing the only blocker returns true and starts at once on this thread.
		assertTrue(d.removeVisibilityBlocker(blocker));
		assertEquals(Arrays.asList(Thread.currentThread().getName()), _starts);

		// Focusing again while focused does not start again; an unfocus followed by a focus does.
		d.onFocus();
		assertEquals(1, _starts.size());
		d.onUnfocus();
		d.onFocus();
		assertEquals(2, _starts.size());
	}

	@Test
	public void autoStartWithADelayStartsOnTheBackgroundExecutor() throws Exception
	{
		long begin = System.currentTimeMillis();
		// A 300 ms delay, run on the app's background executor.
		OverlayLifecycleDelegate d = delegate(null, 300, _graph.get(BackgroundExecutor.class));
		d.onInView();
		d.onFocus();
		// Polls every 10 ms for up to 5 s.
		while (_starts.isEmpty() && System.currentTimeMillis() - begin < 5000)
			Thread.sleep(10);
		// The start came no earlier than the delay, on one of the shared pool's numbered threads.
		assertTrue(System.currentTimeMillis() - begin >= 300);
		assertTrue(_starts.get(0).startsWith("ScheduledExecutor-"));
	}

	@Test
	public void nearFarExitFarAndFolioPauseCancelAPendingStart() throws Exception
	{
		ActivityController<FolioActivity> folio = Robolectric.buildActivity(FolioActivity.class).setup();
		// Four ways to cancel: near, far, exit far and pausing the folio activity.
		List<Consumer<OverlayLifecycleDelegate>> cancels = Arrays.asList(d -> d.onNear(1, WindowLocation.AFTER),
				d -> d.onFar(2, WindowLocation.BEFORE), d -> d.onExitFar(), d -> folio.pause());
		for (Consumer<OverlayLifecycleDelegate> cancel : cancels)
		{
			// Each way is applied to a fresh pending delegate, whose thread must end within 2 s
			// instead of sleeping out its 60 s.
			cancel.accept(pending(null));
			Thread pending = _threads.get(_threads.size() - 1);
			pending.join(2000);
			assertFalse(pending.isAlive());
		}
		// None of the cancelled starts ran.
		assertEquals(0, _starts.size());
	}

	@Test
	public void inViewRegistersExitFarUnregistersAndStopsListening() throws Exception
	{
		ActivityController<FolioActivity> folio = Robolectric.buildActivity(FolioActivity.class).setup();
		OverlayBindingActionService service = _graph.get(OverlayBindingActionService.class);
		OverlayLifecycleDelegate d = pending(service);
		// Being in view registered the delegate's view under the article and the overlay id; exit
		// far removes it.
		assertSame(_view, service.getOverlayById(_article, "overlay"));
		d.onExitFar();
		assertNull(service.getOverlayById(_article, "overlay"));

		// Back in view and focused, a second pending start begins on the thread at index 1.
		d.onInView();
		d.onFocus();
		// After exit far the delegate no longer reacts to the folio pausing, so its thread is
		// still alive after 300 ms.
		folio.pause();
		_threads.get(1).join(300);
		assertTrue(_threads.get(1).isAlive());
		d.onUnfocus(); // ends it
	}
}
