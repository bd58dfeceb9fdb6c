/*
 * Checks the settings service of LibraryApiMediator: activation reports whether analytics tracking
 * is on, changing the tracker queues one page update, and the displaySettingsDialog call opens
 * SettingsActivity, whose analytics checkbox switches the tracker and notifies the page. setUp
 * builds a LibraryActivity hosting a new WebView and mediator for each test, and results are read
 * through ReadingApiMediatorTest.event.
 */
package com.prilano.CBapp.jsapi;

import static com.prilano.CBapp.jsapi.ReadingApiMediatorTest.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.prilano.CBapp.LibraryActivity;
import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.library.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsApiTest
{
	private Activity _activity;
	private WebView _webView;
	private LibraryApiMediator _mediator;

	@Before
	public void setUp()
	{
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		_webView = new WebView(_activity);
		_activity.setContentView(_webView);
		_mediator = new LibraryApiMediator(_webView);
	}

	@Test
	public void thePageGetsTheTrackerFlagOnEachActivationAndEachChangeOnce()
	{
		// The shared tracker; tracking starts enabled, as the first activation shows.
		TrackerService tracker = MainApplication.getApplication().getApplicationGraph().get(TrackerService.class);
		_mediator.activate();
		assertEquals("[" + init(true) + "]", event(_webView, "LibraryAPIReady"));

		tracker.setTrackerEnabled(false);
		// Each activation reports the tracker's current state, not the state at the first
		// activation.
		_mediator.activate();
		assertEquals("[" + init(false) + "]", event(_webView, "LibraryAPIReady"));

		tracker.setTrackerEnabled(true);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		int updates = 0;
		// Runs posted tasks one at a time and counts them; exactly one after the change means a
		// single update was queued.
		for(; !looper.isIdle(); updates++)
			looper.runOneTask();
		assertEquals(1, updates);
	}

	@Test
	public void displaySettingsDialogOpensTheScreenWhoseCheckboxUpdatesThePage()
	{
		// An unknown method and a missing method each start nothing and log once, giving two
		// JS_BRIDGE entries.
		_mediator.call("settingsService", "{\"method\":\"openStore\"}");
		_mediator.call("settingsService", "{}");
		assertNull(shadowOf(_activity).getNextStartedActivity());
		assertEquals(2, ShadowLog.getLogsForTag("JS_BRIDGE").size());

		_mediator.call("settingsService", "{\"method\":\"displaySettingsDialog\"}");
		Intent intent = shadowOf(_activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		// With REORDER_TO_FRONT, an existing settings screen is brought forward instead of another
		// being stacked.
		assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		_mediator.activate();
		Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		// The checkbox is the first child of the content root.
		CheckBox analytics = (CheckBox) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Analytics tracking", analytics.getText().toString());
		// Checked because tracking is enabled at this point.
		assertTrue(analytics.isChecked());
		analytics.performClick();
		assertFalse(MainApplication.getApplication().getApplicationGraph().get(TrackerService.class).getTrackerEnabled());
		// The change update nests a full path-and-update object under "analytics".
		assertEquals("{\"path\":\"settingsService\",\"update\":{\"analytics\":"
				+ "{\"path\":\"settingsService\",\"update\":{\"isEnabled\":false}}}}", event(_webView, "LibraryAPIActions"));
	}

	private static String init(boolean enabled)
	{
		// The ready entry's inner object has no path, unlike the change update.
		return "{\"path\":\"settingsService\",\"update\":{\"analytics\":{\"update\":{\"isEnabled\":" + enabled
				+ ",\"isSupported\":true}}}}";
	}
}
