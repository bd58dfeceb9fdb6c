/*
 * Checks that a web overlay's WebView carries a ReadingApiMediator under "jsApiMediator" that
 * holds seven services in a fixed order, announces them to the page on activation and forwards a
 * service's updates as page events. event() is shared with SettingsApiTest: it runs posted
 * main-looper work and cuts the detail out of the last evaluated script, so each check sees only
 * the most recent dispatch.
 */
package com.prilano.CBapp.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.content.overlays.OverlayFactory;
import com.prilano.CBapp.foliomodel.WebviewOverlay;
import com.prilano.CBapp.folioview.FolioActivity;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Orientation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadingApiMediatorTest
{
	@Test
	public void aWebOverlayOffersTheSevenReadingServicesToItsPage() throws Exception
	{
		Activity activity = Robolectric.buildActivity(FolioActivity.class).setup().get();
		WebviewOverlay overlay = new WebviewOverlay("web");
		overlay.uri = Uri.parse("file:///android_asset/page.html");
		WebView view = (WebView) MainApplication.getApplication().getApplicationGraph().get(OverlayFactory.class)
				.contentForOverlay(activity, new Article("a", null), overlay, null, Orientation.PORTRAIT).getView();
		activity.setContentView(view);
		// The shadow keeps interfaces added to the view, so the mediator is fetched by its
		// registered name.
		ReadingApiMediator mediator = (ReadingApiMediator) shadowOf(view).getJavascriptInterface("jsApiMediator");

		// Order matters here: keySet must list services in insertion order.
		assertEquals(Arrays.asList("readingService", "transactionService", "dialogService", "deviceService",
				"configurationService", "analyticsService", "folioDataService"), new ArrayList<>(mediator._services.keySet()));
		// Activation sends ReadingAPIReady with one path entry per service, in that same order.
		mediator.activate();
		assertEquals("[{\"path\":\"readingService\"},{\"path\":\"transactionService\"},{\"path\":\"dialogService\"},"
				+ "{\"path\":\"deviceService\"},{\"path\":\"configurationService\"},{\"path\":\"analyticsService\"},"
				+ "{\"path\":\"folioDataService\"}]", event(view, "ReadingAPIReady"));

		// The JSON goes under the given key inside "update", tagged with the service's path.
		mediator._services.get("folioDataService").sendUpdate(new JSONObject("{\"page\":2}"), "position");
		assertEquals("{\"path\":\"folioDataService\",\"update\":{\"position\":{\"page\":2}}}", event(view, "ReadingAPIActions"));
	}

	/** Runs the posted work and returns the detail of the event of that type that the page got last. */
	static String event(WebView view, String type)
	{
		// The dispatch is posted, so the looper runs it before the script is read.
		shadowOf(Looper.getMainLooper()).idle();
		String script = shadowOf(view).getLastEvaluatedJavascript();
		String start = "window.dispatchEvent(new CustomEvent(\"" + type + "\", {detail: ";
		// The script is the failure message, so a mismatch shows it whole.
		assertTrue(script, script.startsWith(start) && script.endsWith("}));"));
		// Removes the prefix and the trailing four characters "}));", leaving only the detail
		// JSON.
		return script.substring(start.length(), script.length() - 4);
	}
}
