package com.prilano.CBapp.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prilano.CBapp.LibraryActivity;
import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.WebViewActivity;
import com.prilano.CBapp.content.overlays.OverlayFactory;
import com.prilano.CBapp.content.overlays.web.WebOverlayView;
import com.prilano.CBapp.foliomodel.WebviewOverlay;
import com.prilano.CBapp.folioview.gesture.OnGestureListener.Vector2D;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;
import com.prilano.CBapp.web.DpsWebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DpsWebViewTest
{
	/**
	 * _activity is initialised before any overlay is built, because each overlay, intent and asset
	 * read goes through it.
	 */
	private final Activity _activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
	private final FolioViewModel _position = graphGet(FolioViewModel.class);

	@Test
	public void webOverlayViewJoinsSettingsClientsAndBridge() throws Exception
	{
		WebOverlayView view = webOverlayView("http://example.com/page.html");
		WebSettings settings = view.getSettings();
		assertTrue(settings.getDomStorageEnabled() && settings.getDatabaseEnabled() && settings.getJavaScriptEnabled());
		assertTrue(shadowOf(view).getWebViewClient() instanceof DpsWebViewClient);
		assertTrue(shadowOf(view).getWebChromeClient() instanceof DpsWebChromeClient);
		assertTrue(shadowOf(view).getJavascriptInterface("dpsBridge") instanceof DpsWebViewJavascriptInterface);
		assertTrue(asset("adobe_event_bridge.js").contains("dpsBridge.jsEvent("));
		assertTrue(asset("adobe_event_bridge.js").contains("dpsBridge.api15CanScroll("));
		assertTrue(asset("adobedps_walk_dom_elements.js").contains("dpsBridge.openInNewWindow("));
		assertTrue(asset("adobedps_new_windows.js").contains("dpsBridge.openInNewWindow("));

		// loadContent reports success and loads exactly the overlay's URI; the asset checks above
		// confirm the bundled scripts call the interface by the same name it is registered under.
		assertTrue(view.loadContent());
		assertEquals("http://example.com/page.html", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void aTapOnAHiddenViewReachesTheGestureListener()
	{
		WebOverlayView view = webOverlayView("http://example.com/page.html");
		view.setVisibility(View.INVISIBLE);
		// A down and an up at the same point 50 ms apart form a tap, even though the view is
		// invisible.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// Idling the main looper for a second lets the delayed tap confirmation run, which loads
		// the URL and logs both analytics lines.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals("http://example.com/page.html", shadowOf(view).getLastLoadedUrl());
		assertEquals(1, count("ANALYTICS", "Overlay started: WEBVIEW web1"));
		assertEquals(1, count("ANALYTICS", "http://example.com/page.html to IN_WEB_VIEWER from WEBVIEW web1"));
	}

	@Test
	public void gestureListenerConsumesByVisibilityAndInteraction()
	{
		WebOverlayView view = webOverlayView("file:///sdcard/page.html");
		DpsWebViewGestureListener listener = new DpsWebViewGestureListener(view);
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
		assertTrue(listener.onDown(event));
		view.setUserInteractionEnabled(false);
		// With interaction disabled, the listener refuses both the down and the tap, and no URL is
		// loaded.
		assertFalse(listener.onDown(event));
		assertFalse(listener.onSingleTapConfirmed(event));
		assertNull(shadowOf(view).getLastLoadedUrl());

		view.setVisibility(View.GONE);
		assertTrue(listener.onDown(event));
		// The count is cumulative within this test, so it includes the "Overlay started" lines
		// logged by the calls above.
		assertEquals(3, count("ANALYTICS", "Overlay started: WEBVIEW web1"));
		assertTrue(listener.onSingleTapConfirmed(event));
		assertEquals("file:///sdcard/page.html", shadowOf(view).getLastLoadedUrl());
		// A tap on a hidden view loads its URI without logging a URL click.
		assertEquals(0, count("ANALYTICS", "URL clicked"));

		Vector2D offset = new Vector2D(3, -4);
		// allowScroll hands back the very same vector instance, unchanged.
		assertSame(offset, listener.allowScroll(offset));
	}

	@Test
	public void clientRoutesUrlsByNetworkAndScheme()
	{
		DpsWebViewClient client = new DpsWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(null, "navto://intro#3"));
		assertPosition("intro", 3);
		assertTrue(client.shouldOverrideUrlLoading(null, "goto://outro"));
		assertPosition("outro", 0);
		// While a network is active, http and file URLs are left to the web view.
		assertFalse(client.shouldOverrideUrlLoading(null, "http://example.com/"));
		assertFalse(client.shouldOverrideUrlLoading(null, "file:///sdcard/page.html"));

		// Without an active network, http loads are intercepted, while file URLs still load
		// normally.
		shadowOf((ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(client.shouldOverrideUrlLoading(null, "http://example.com/"));
		assertFalse(client.shouldOverrideUrlLoading(null, "file:///sdcard/page.html"));
	}

	@Test
	@Config(shadows = ScriptRecorder.class)
	public void clientInjectsTheBridgeScriptsExceptIntoBlankPages() throws Exception
	{
		WebOverlayView view = webOverlayView("file:///sdcard/page.html");
		DpsWebViewClient client = (DpsWebViewClient) shadowOf(view).getWebViewClient();
		// SCRIPTS is static, so it is cleared to drop anything recorded earlier.
		ScriptRecorder.SCRIPTS.clear();
		client.onPageStarted(view, "about:blank", null);
		client.onPageFinished(view, "about:blank");
		// about:blank gets no scripts at either page event.
		assertEquals(0, ScriptRecorder.SCRIPTS.size());

		client.onPageStarted(view, "file:///sdcard/page.html", null);
		client.onPageFinished(view, "file:///sdcard/page.html");
		String bridge = asset("adobe_event_bridge.js");
		assertTrue(bridge.contains("VALUE_FROM_JAVA__IS_API_15"));
		// A real page receives four scripts in this order, with the bridge's placeholder replaced
		// by "false".
		assertEquals(Arrays.asList(asset("adobe_event_bridge_early.js"), bridge.replace("VALUE_FROM_JAVA__IS_API_15", "false"),
				asset("adobedps_walk_dom_elements.js"), asset("adobedps_new_windows.js")), ScriptRecorder.SCRIPTS);
	}

	/** Keeps every script evaluated in a web view, in order. */
	@Implements(WebView.class)
	public static class ScriptRecorder extends ShadowWebView
	{
		/**
		 * The field is static because Robolectric creates the shadow instance itself; the test
		 * reaches the recorded scripts through the class.
		 */
		static final List<String> SCRIPTS = new ArrayList<>();

		@Implementation
		@Override
		protected void evaluateJavascript(String script, ValueCallback<String> callback)
		{
			// The script is only recorded and never run, so no callback is ever invoked.
			SCRIPTS.add(script);
		}
	}

	@Test
	public void openInNewWindowRoutesByScheme() throws Exception
	{
		final DpsWebViewJavascriptInterface bridge = (DpsWebViewJavascriptInterface) shadowOf(webOverlayView("http://example.com/"))
				.getJavascriptInterface("dpsBridge");
		// Calling from another thread shows that navigation is posted to the main looper: the
		// position stays unset until the looper is idled.
		Thread bridgeThread = new Thread(() -> bridge.openInNewWindow("navto://intro#2"));
		bridgeThread.start();
		bridgeThread.join();
		assertNull(_position.getCurrentArticleName());
		shadowOf(Looper.getMainLooper()).idle();
		assertPosition("intro", 2);
		bridge.openInNewWindow("goto://outro#1");
		shadowOf(Looper.getMainLooper()).idle();
		assertPosition("outro", 1);

		// Both http and file URIs open WebViewActivity, with the URI as the intent's data.
		for(String uri : new String[] {"http://example.com/next", "file:///sdcard/next.html"})
		{
			bridge.openInNewWindow(uri);
			Intent intent = shadowOf(_activity).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(uri, intent.getDataString());
		}
		// Any other scheme becomes an ACTION_VIEW intent, and an empty string starts nothing.
		bridge.openInNewWindow("mailto:reader@example.com");
		Intent intent = shadowOf(_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("mailto:reader@example.com", intent.getDataString());
		bridge.openInNewWindow("");
		assertNull(shadowOf(_activity).getNextStartedActivity());

		assertEquals(0, count("WEBVIEW", "No available activity"));
		// With activity checking on, starting an intent that no activity resolves fails, and the
		// bridge logs that failure instead of opening anything.
		shadowOf(MainApplication.getApplication()).checkActivities(true);
		bridge.openInNewWindow("mailto:reader@example.com");
		assertEquals(1, count("WEBVIEW", "No available activity for mailto:reader@example.com"));
	}

	@Test
	public void bridgeEventsAndScrollQuestionsReachTheHandler()
	{
		WebOverlayView view = webOverlayView("http://example.com/");
		DpsWebViewJavascriptInterface bridge = (DpsWebViewJavascriptInterface) shadowOf(view).getJavascriptInterface("dpsBridge");
		bridge.jsEvent("touchmove", 1, 2, 3, 4, true);
		// The last jsEvent argument selects the gesture target: true gives WEBVIEW and false gives
		// CENTRAL.
		assertEquals(GestureTarget.WEBVIEW, view.getGestureTarget());
		bridge.jsEvent("touchmove", 1, 2, 3, 4, false);
		assertEquals(GestureTarget.CENTRAL, view.getGestureTarget());

		bridge = new DpsWebViewJavascriptInterface(new JavascriptEventHandler()
		{
			@Override
			public void onJSEvent(String type, int clientX, int clientY, int deltaX, int deltaY, boolean consumed)
			{
			}

			@Override
			public boolean canScroll(int clientX, int clientY, int deltaX, int deltaY)
			{
				return deltaY > 0;
			}
		}, "web1");
		// api15CanScroll answers with the handler's canScroll, so deltaY 5 gives true and -5 gives
		// false.
		assertTrue(bridge.api15CanScroll(0, 0, 0, 5));
		assertFalse(bridge.api15CanScroll(0, 0, 0, -5));
		try
		{
			// A null handler is rejected with IllegalArgumentException.
			new DpsWebViewJavascriptInterface(null, "web1");
			fail();
		}
		catch(IllegalArgumentException expected)
		{
		}
	}

	private WebOverlayView webOverlayView(String uri)
	{
		// The overlay id "web1" is the one the analytics lines above expect.
		WebviewOverlay overlay = new WebviewOverlay("web1");
		overlay.uri = Uri.parse(uri);
		// The overlay is built for article intro in portrait, and the cast expects the factory to
		// return a WebOverlayView for a web view overlay.
		return (WebOverlayView) graphGet(OverlayFactory.class).contentForOverlay(_activity, new Article("intro", null), overlay, null,
				Orientation.PORTRAIT);
	}

	private void assertPosition(String articleName, int pageIndex)
	{
		assertEquals(articleName, _position.getCurrentArticleName());
		assertEquals(pageIndex, _position.getCurrentPageIndex());
	}

	private static <T> T graphGet(Class<T> type)
	{
		return MainApplication.getApplication().getApplicationGraph().get(type);
	}

	private String asset(String name) throws Exception
	{
		// Assets live under the webview/ folder and are read whole as UTF-8.
		try(InputStream in = _activity.getAssets().open("webview/" + name))
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static int count(String tag, String part)
	{
		int count = 0;
		for(ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			// A log line counts once if its message contains the part anywhere, however many times
			// it appears.
			count += item.msg.contains(part) ? 1 : 0;
		}
		return count;
	}
}
