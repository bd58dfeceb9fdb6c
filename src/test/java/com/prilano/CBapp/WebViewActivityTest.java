/*
 * Follows an http link opened in the app. The navigation controller starts WebViewActivity from
 * the library, that activity's web view loads the uri, and its InAppBrowserClient loads further
 * links in the same view.
 */
package com.prilano.CBapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prilano.CBapp.folioview.controller.NavigationController;
import com.prilano.CBapp.webview.InAppBrowserClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest
{
	@Test
	public void inAppBrowserLoadsTheUriAndKeepsLinksInside()
	{
		Activity library = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		MainApplication.getApplication().getApplicationGraph().get(NavigationController.class)
				.handleUri(Uri.parse("http://example.com/a"), true);
		// The intent the library activity started is reused to build the browser activity.
		Intent intent = shadowOf(library).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

		WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		// The web view is taken as the first child of the activity's content frame.
		WebView webView = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://example.com/a", shadowOf(webView).getLastLoadedUrl());
		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertTrue(client instanceof InAppBrowserClient);
		// Returning true means the client handled the link itself, and the last loaded url shows
		// it loaded the link in this same view.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.org/b"));
		assertEquals("http://example.org/b", shadowOf(webView).getLastLoadedUrl());
	}
}
