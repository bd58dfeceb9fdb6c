package com.prilano.CBapp.folioview.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.WebViewActivity;
import com.prilano.CBapp.debug.log.DpsLog;
import com.prilano.CBapp.debug.log.DpsLogCategory;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.utils.ExternalIntentHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Follows links: navto and goto uris move the reading position, other uris open in the in-app
 * browser or in another app.
 */
@Singleton
public class NavigationController
{
	private final FolioViewModel _folioViewModel;
	private final ExternalIntentHandler _externalIntentHandler;

	@Inject
	public NavigationController(FolioViewModel folioViewModel, ExternalIntentHandler externalIntentHandler)
	{
		_folioViewModel = folioViewModel;
		_externalIntentHandler = externalIntentHandler;
	}

	/**
	 * navto://articleName#pageIndex
	 */
	public void handleNavToUri(Uri uri)
	{
		// navto and goto uris are handled the same way: both only move the reading position.
		moveTo(uri);
	}

	/**
	 * goto://articleName#pageIndex
	 */
	public void handleGoToUri(Uri uri)
	{
		moveTo(uri);
	}

	/**
	 * @param openInApp true shows the uri in the in-app browser, false hands it to another app
	 */
	public void handleUri(Uri uri, boolean openInApp)
	{
		if(openInApp)
		{
			// The current activity is used when there is one, so the browser starts from it.
			Activity activity = MainApplication.getCurrentActivity();
			Context context = activity != null ? activity : MainApplication.getAppContext();
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.setData(uri);
			if(activity == null)
			{
				// Starting an activity from the application context needs a new task, or Android
				// throws.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
		else if(!_externalIntentHandler.handleUri(uri))
		{
			// handleUri returns false when no app takes the uri; the failure is only logged here.
			DpsLog.e(DpsLogCategory.ACTIVITY, "No available activity for %s", uri);
		}
	}

	/**
	 * The host names the article, the fragment the page (0 when there is none).
	 */
	private void moveTo(Uri uri)
	{
		int pageIndex = 0;
		String fragment = uri.getFragment();
		if(fragment != null)
		{
			try
			{
				pageIndex = Integer.parseInt(fragment);
			}
			catch(NumberFormatException e)
			{
				DpsLog.w(DpsLogCategory.ACTIVITY, "Page %s of %s is not a number, going to page 0", fragment, uri);
			}
		}
		DpsLog.d(DpsLogCategory.ACTIVITY, "Navigating to article %s page %d", uri.getHost(), pageIndex);
		// A uri with no host passes null as the article name.
		_folioViewModel.setCurrentPosition(uri.getHost(), pageIndex);
	}
}
