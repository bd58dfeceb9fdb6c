/*
 * Checks how OverlayActionTasks.createTaskForAction turns overlay actions into tasks: opening
 * links (tracked, optionally confirmed, navigating within the folio or into HTML resources),
 * running action groups in sequence or in parallel with loop counts, sleeping, and stepping
 * multi-state overlays. Targets registered with the shared OverlayBindingActionService record each
 * target id in _run and each running thread in _threads. They either finish at once or, while
 * _hold is set, park their delegate in _held so the test can finish or cancel it later. The main
 * looper is paused, so posted work runs only under idle() or waitFor().
 */
package com.prilano.CBapp.content.overlays.binding;

import static com.prilano.CBapp.foliomodel.OverlayActionGroup.Type.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.*;

import com.prilano.CBapp.*;
import com.prilano.CBapp.content.overlays.*;
import com.prilano.CBapp.foliomodel.*;
import com.prilano.CBapp.folioview.FolioActivity;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import dagger.ObjectGraph;

@RunWith(RobolectricTestRunner.class)
public class OverlayActionTasksTest
{
	/**
	 * The graph is application-wide, so the service, factory and view model fetched from it are
	 * the same instances the code under test uses.
	 */
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
	private final OverlayBindingActionService _service = _graph.get(OverlayBindingActionService.class);
	private final Article _article = new Article("story", null);
	/**
	 * A StringBuffer because parallel groups append from executor threads; each character is one
	 * target id, since group() only creates single-character targets.
	 */
	private final StringBuffer _run = new StringBuffer(); // targets reached
	/**
	 * Thread names in call order; a CopyOnWriteArrayList so waitFor can read the size while
	 * executor threads add to it.
	 */
	private final List<String> _threads = new CopyOnWriteArrayList<>();
	/**
	 * Delegates parked while _hold is set; polling with a timeout lets the test wait for the next
	 * action to start.
	 */
	private final BlockingQueue<IOverlayActionTarget.ExecutionDelegate> _held = new LinkedBlockingQueue<>();
	/**
	 * Volatile so worker threads see the flag that the test thread sets.
	 */
	private volatile boolean _hold; // targets keep delegates, no done()

	/**
	 * Acts both as an action target and as a sender; every instance reports the shared _article,
	 * so registration and lookup use the same article.
	 */
	private class Target extends View implements IOverlayActionTarget, IOverlayView
	{
		Target() { super(RuntimeEnvironment.getApplication()); }
		public View getView() { return this; }
		public Article getArticle() { return _article; }
		public Overlay getData() { return null; }

		public void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event)
		{
			_run.append(action.target);
			_threads.add(Thread.currentThread().getName());
			// Finishing at once lets groups move on; a parked delegate blocks the group until the
			// test calls done() or cancel() on it.
			if (_hold) _held.add(delegate); else delegate.done();
		}
	}

	/**
	 * Every task is built for a CLICK event named "link" against the shared service.
	 */
	private Runnable task(BaseOverlayAction action, IOverlayView sender)
	{
		return OverlayActionTasks.createTaskForAction(action, sender, "link", OnEventOverlayBinding.Type.CLICK, _service);
	}

	private Runnable task(BaseOverlayAction action)
	{
		return task(action, new Target());
	}

	private static OverlayAction act(String target)
	{
		OverlayAction action = new OverlayAction();
		action.target = target;
		return action;
	}

	/**
	 * Each character becomes one overlay id registered with a fresh Target, plus one action aimed
	 * at it: "ab" registers a and b and adds their actions in that order.
	 */
	private OverlayActionGroup group(OverlayActionGroup.Type type, int loopCount, String targets)
	{
		OverlayActionGroup group = new OverlayActionGroup();
		group.type = type;
		group.loopCount = loopCount;
		for (char target : targets.toCharArray())
		{
			_service.registerOverlay(_article, new Overlay("" + target), new Target());
			group.actions.add(act("" + target));
		}
		return group;
	}

	/**
	 * setup() runs the activity through create, start and resume, so it is the current activity
	 * while the task runs.
	 */
	private static Activity folio()
	{
		return Robolectric.buildActivity(FolioActivity.class).setup().get();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls every 10 ms for up to 5 s and idles the main looper between checks so work posted by
	 * background threads can finish; on timeout it returns quietly and the next assertion reports
	 * the failure.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; idle())
			Thread.sleep(10);
	}

	@Test
	public void clickingAnHttpLinkTracksAndOpensIt() throws Exception
	{
		Activity activity = folio();
		HyperlinkOverlay link = new HyperlinkOverlay("link");
		link.uri = Uri.parse("http://example.com/");
		link.portraitBounds = new Rect(0, 0, 10, 10);
		_graph.get(OverlayFactory.class).contentForOverlay(activity, _article, link, null, Orientation.PORTRAIT)
				.getView().performClick();

		// The URL log comes from work that finishes after the click, so it is awaited; once it
		// appears, the earlier start log must be present too.
		waitFor(() -> ShadowLog.getLogs().toString().contains("URL clicked: http://example.com/ to IN_DEVICE_BROWSER"));
		assertTrue(ShadowLog.getLogs().toString().contains("Overlay started: HYPERLINK link"));
		// The link opens as an ACTION_VIEW intent carrying the overlay's URI.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(link.uri, started.getData());
	}

	@Test
	public void confirmationOpensOnYesOnlyAndNeedsAnActivity()
	{
		ActivityController<FolioActivity> controller = Robolectric.buildActivity(FolioActivity.class).setup();
		ShadowActivity activity = shadowOf(controller.get());
		// With its second argument true, the task shows a dialog instead of opening the link.
		Runnable task = task(new OpenLinkAction(Uri.parse("http://example.com/"), true, false));
		task.run();
		// Declining starts nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(activity.getNextStartedActivity());
		// The same task can run again and shows a new dialog.
		task.run();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Uri.parse("http://example.com/"), activity.getNextStartedActivity().getData());

		// After pause there is no current activity, so the task only logs and starts nothing.
		controller.pause();
		task.run();
		assertTrue(ShadowLog.getLogs().toString().contains("currentActivity is null"));
		assertNull(activity.getNextStartedActivity());
	}

	@Test
	public void navtoGotoMoveThePositionAndAPathOpensInHtmlResources()
	{
		Activity activity = folio();
		FolioViewModel model = _graph.get(FolioViewModel.class);
		task(new OpenLinkAction(Uri.parse("navto://Intro#3"), false, false)).run();
		assertEquals("Intro 3", model.getCurrentArticleName() + " " + model.getCurrentPageIndex());
		task(new OpenLinkAction(Uri.parse("goto://Story#1"), false, false)).run();
		assertEquals("Story 1", model.getCurrentArticleName() + " " + model.getCurrentPageIndex());

		model.setCurrentFolio(new Folio("folio", new File("/folio"), null));
		task(new OpenLinkAction(Uri.parse("HTMLResources/page.html"), false, true)).run();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Uri.parse("file:///folio/HTMLResources/page.html"), started.getData());
	}

	@Test
	public void groupsRunInSequenceOrInParallelAndSleepsTakeTheirTime() throws Exception
	{
		// Loop count 2 runs "ab" twice, loop count 0 runs "c" not at all, and a one-action
		// parallel group runs "d" on the calling thread (entry 4, the fifth recorded), giving
		// "ababd".
		task(group(SEQUENCE, 2, "ab")).run();
		task(group(SEQUENCE, 0, "c")).run();
		task(group(PARALLEL, 1, "d")).run();
		assertEquals("ababd", _run.toString());
		assertEquals(Thread.currentThread().getName(), _threads.get(4));
		// With two actions, the parallel group runs them on ScheduledExecutor threads and returns
		// before they finish, so the test waits for 5 + 2 = 7 entries.
		task(group(PARALLEL, 1, "ef")).run();
		waitFor(() -> _threads.size() == 7);
		assertEquals(2, _threads.stream().filter(name -> name.startsWith("ScheduledExecutor-")).count());
		// An action type the factory does not handle yields no task.
		assertNull(task(new BaseOverlayAction() { }));

		SleepOverlayAction sleep = new SleepOverlayAction();
		sleep.timeInMs = 100;
		sleep.loopCount = 3;
		long begin = System.currentTimeMillis();
		// 100 ms looped 3 times blocks the caller for at least 300 ms; the 1000 ms bound leaves
		// room for a slow machine.
		task(sleep).run();
		long ms = System.currentTimeMillis() - begin;
		assertTrue(ms >= 300 && ms < 1000);
	}

	@Test
	public void anActionShowsTheNextStateOfItsTargetOrSender()
	{
		Activity activity = folio();
		MultiStateOverlay overlay = new MultiStateOverlay("slides");
		for (String id : "one two three".split(" "))
			overlay.states.add(new MultiStateOverlay.State(id));
		ViewGroup view = (ViewGroup) _graph.get(OverlayFactory.class)
				.contentForOverlay(activity, _article, overlay, null, Orientation.PORTRAIT);
		activity.setContentView(view); // registers it
		// An action aimed at "slides" moves it from the first state to the second (child 1).
		task(act("slides")).run();
		assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());
		// An action with no target acts on its sender, moving on to the third state (child 2).
		task(new OverlayAction(), (IOverlayView) view).run();
		assertEquals(View.VISIBLE, view.getChildAt(2).getVisibility());
	}

	@Test
	public void inAGroupTheTaskWaitsForDoneAndCancelEndsTheGroup() throws Exception
	{
		// Targets now park their delegates, and the group runs on its own thread because the task
		// blocks until each action is done.
		_hold = true;
		Thread sequence = new Thread(task(group(SEQUENCE, 1, "abc")));
		sequence.start();
		IOverlayActionTarget.ExecutionDelegate first = _held.poll(2, TimeUnit.SECONDS);
		// The short join only gives the thread time; "a" alone has run, because the group waits
		// for the first delegate.
		sequence.join(200);
		assertEquals("a", _run.toString());
		first.done();
		// Cancelling b's delegate ends the group, so c never runs.
		_held.poll(2, TimeUnit.SECONDS).cancel();
		sequence.join(2000);
		assertFalse(sequence.isAlive());
		assertEquals("ab", _run.toString());

		// Loop count -1 repeats the parallel round: d and e finish in round one; in round two one
		// is cancelled and the other finished, and the thread then ends.
		Thread endless = new Thread(task(group(PARALLEL, -1, "de")));
		endless.start();
		_held.poll(2, TimeUnit.SECONDS).done();
		_held.poll(2, TimeUnit.SECONDS).done();
		_held.poll(2, TimeUnit.SECONDS).cancel();
		_held.poll(2, TimeUnit.SECONDS).done();
		endless.join(2000);
		assertFalse(endless.isAlive());
		// _run still holds "ab" from above, so 6 means exactly two rounds of d and e and no third
		// round after the cancel.
		assertEquals(6, _run.length());
	}
}
