/*
 * Checks how DpsWebChromeClient handles three kinds of page requests under Robolectric. Console
 * messages are logged under the WEBVIEW tag at a mapped Android priority, with the source and line
 * appended. Alerts are confirmed silently until they are enabled. A database quota request is
 * granted twice the estimated size.
 */
package com.prilano.CBapp.web;

import static org.junit.Assert.*;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ConsoleMessage.MessageLevel;
import android.webkit.JsResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DpsWebChromeClientTest
{
	private final DpsWebChromeClient _client = new DpsWebChromeClient();

	@Test
	public void consoleMessagesAreLoggedAtTheirLevel()
	{
		// The two arrays are parallel, and LOG is expected at Log.INFO, since Android has no LOG
		// priority.
		MessageLevel[] levels = {MessageLevel.ERROR, MessageLevel.LOG, MessageLevel.WARNING, MessageLevel.DEBUG};
		int[] logLevels = {Log.ERROR, Log.INFO, Log.WARN, Log.DEBUG};
		for(MessageLevel level : levels)
		{
			assertTrue(_client.onConsoleMessage(new ConsoleMessage(level.name(), "page.js", 7, level)));
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WEBVIEW");
		assertEquals(levels.length, logs.size());
		for(int i = 0; i < levels.length; i++)
		{
			// Each message text is its level name, so for WARNING the expected line is "WARNING\n
			// at page.js:7", which also proves the source and line number are appended.
			assertEquals(levels[i].name() + "\n    at page.js:7", logs.get(i).msg);
			assertEquals(logLevels[i], logs.get(i).type);
		}
	}

	@Test
	public void disabledAlertsAreConfirmedEnabledOnesLeftToTheWebView()
	{
		final List<Boolean> results = new ArrayList<>();
		JsResult.ResultReceiver receiver = result -> results.add(result.getResult());
		// Alerts are off by default, so the client consumes the alert and confirms it, and the
		// receiver records a single true.
		assertTrue(_client.onJsAlert(null, "file:///page.html", "hello", new JsResult(receiver)));
		assertEquals(List.of(true), results);

		_client.setJsAlertsEnabled(true);
		// Once alerts are enabled the client returns false and leaves the result alone, so nothing
		// new is recorded.
		assertFalse(_client.onJsAlert(null, "file:///page.html", "hello", new JsResult(receiver)));
		assertEquals(1, results.size());
	}

	@Test
	public void databaseQuotaGrowsToTwiceTheEstimate()
	{
		final long[] quota = {0};
		// The estimated size is 5000, so the expected quota is 10000; a one-slot array holds it
		// because the lambda can only capture effectively final locals.
		_client.onExceededDatabaseQuota("file:///page.html", "db", 100, 5000, 100, newQuota -> quota[0] = newQuota);
		assertEquals(10000, quota[0]);
	}
}
