/*
 * Checks the entitlement banner above the library covers: it shows its artwork as a header, hides
 * only when signed in with AutoHideEntitlementBanner true, follows later sign-in changes, and is
 * left out in content viewer mode. Preferences are committed and model state set before start()
 * builds a new LibraryActivity, so each case reads the current settings from the shared model and
 * preferences.
 */
package com.prilano.CBapp.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.prilano.CBapp.LibraryActivity;
import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.R;
import com.prilano.CBapp.library.model.LibraryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntitlementBannerTest
{
	private final MainApplication _app = MainApplication.getApplication();
	private final LibraryModel _model = _app.getApplicationGraph().get(LibraryModel.class);

	@Test
	public void startShowsTheBannerArtAboveTheCovers()
	{
		LibraryActivity activity = start();
		EntitlementBannerView banner = activity.findViewById(R.id.entitlementBannerView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Native graphics mode loads the real artwork, so its intrinsic width of 640 can be
		// checked.
		assertEquals(640, banner.getDrawable().getIntrinsicWidth());
		// The banner makes a second header; without it, as in content viewer mode, the count is 1.
		assertEquals(2, ((CoverGridView) activity.findViewById(R.id.coverGridView)).getHeaderViewsCount());
	}

	@Test
	public void hiddenOnlyWhenSignedInWithAutoHideOn()
	{
		// Each case is signed in, auto-hide setting (null meaning absent) and expected visibility;
		// an absent setting behaves like false.
		Object[][] cases = {{false, true, View.VISIBLE}, {true, null, View.VISIBLE}, {true, false, View.VISIBLE}, {true, true, View.GONE}};
		for(Object[] c : cases)
		{
			if(c[1] == null)
			{
				PreferenceManager.getDefaultSharedPreferences(_app).edit().remove("AutoHideEntitlementBanner").commit();
			}
			else
			{
				setting("AutoHideEntitlementBanner", (Boolean) c[1]);
			}
			_model.setSignedIn((Boolean) c[0]);
			// A new activity per case picks up that case's settings.
			assertEquals(c[2], start().findViewById(R.id.entitlementBannerView).getVisibility());
		}
	}

	@Test
	public void signingInAndOutFlipsTheOpenBannerAndOtherChangesDoNot()
	{
		setting("AutoHideEntitlementBanner", true);
		View banner = start().findViewById(R.id.entitlementBannerView);

		_model.setSignedIn(true);
		// A folio change before the idle does not undo the hide.
		_model.setFolios(new ArrayList<>());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, banner.getVisibility());

		_model.setSignedIn(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void contentViewerAddsNoBanner()
	{
		setting("ContentViewer", true);
		LibraryActivity activity = start();
		assertNull(activity.findViewById(R.id.entitlementBannerView));
		assertEquals(1, ((CoverGridView) activity.findViewById(R.id.coverGridView)).getHeaderViewsCount());

		// With no banner, signing in still runs through the idle; the test passes only if nothing
		// throws.
		_model.setSignedIn(true);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void setting(String key, boolean value)
	{
		// commit() writes synchronously, so the next activity reads the value.
		PreferenceManager.getDefaultSharedPreferences(_app).edit().putBoolean(key, value).commit();
	}

	private static LibraryActivity start()
	{
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Runs posted UI updates before the caller inspects the views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
}
