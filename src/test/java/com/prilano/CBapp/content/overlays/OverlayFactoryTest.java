/*
 * Tests how the graph's OverlayFactory turns overlay models into views for an article, using a
 * FolioActivity as the context, and when it gives null instead. Image overlays become an image
 * view for a raster asset and a crossfade view for PDF assets. They give null, with a log line,
 * when the orientation has no asset. Hyperlinks become button overlays with one click binding, and
 * web overlays load their page only when attached while visible. Other overlay types map to their
 * own view classes, and the factory also supplies the audio notification views.
 */
package com.prilano.CBapp.content.overlays;

import static com.prilano.CBapp.model.Orientation.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.prilano.CBapp.*;
import com.prilano.CBapp.content.overlays.web.WebOverlayView;
import com.prilano.CBapp.foliomodel.*;
import com.prilano.CBapp.folioview.FolioActivity;
import com.prilano.CBapp.model.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayFactoryTest
{
	private final OverlayFactory _factory = MainApplication.getApplication().getApplicationGraph().get(OverlayFactory.class);
	/**
	 * JUnit builds a new test instance for each test, so every test gets a fresh activity and
	 * factory.
	 */
	private final Activity _activity = Robolectric.buildActivity(FolioActivity.class).setup().get();

	private IOverlayView content(Overlay overlay, Orientation orientation)
	{
		// Every view is built for the same article named story; only the overlay and the
		// orientation vary.
		return _factory.contentForOverlay(_activity, new Article("story", null), overlay, null, orientation);
	}

	@Test
	public void imageOverlayShowsRasterCrossfadesPdfOrIsNull() throws Exception
	{
		// The red 4 x 3 image is written as a PNG to the cache directory, so the overlay can point
		// at a real file uri.
		Bitmap art = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		art.eraseColor(Color.RED);
		File file = new File(_activity.getCacheDir(), "art.png");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			art.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageOverlay overlay = new ImageOverlay("image");
		overlay.portraitAsset = new RasterAsset(Uri.fromFile(file), new Dimension(4, 3));
		overlay.contentDescriptionForAutomation = "the art";

		ImageOverlayView view = (ImageOverlayView) content(overlay, PORTRAIT);
		_activity.setContentView(view);
		// Pixel (3, 2) is the bottom-right corner of the 4 x 3 image, so reading red there shows
		// the whole image was decoded into the view.
		assertEquals(Color.RED, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(3, 2));
		assertEquals("the art", view.getContentDescription());

		// Only a portrait asset is set, so landscape gives no view, and the factory logs the
		// missing asset.
		assertNull(content(overlay, LANDSCAPE));
		assertTrue(ShadowLog.getLogs().toString().contains("asset is NULL for LANDSCAPE"));

		overlay.landscapeAsset = new PdfAsset(Uri.parse("page.pdf"), new Dimension(8, 6));
		// A PDF asset for landscape gives a crossfade view with two children.
		assertEquals(2, ((CrossfadeOverlayView) content(overlay, LANDSCAPE)).getChildCount());

		overlay.landscapePdfThumbnail = new PdfAsset(Uri.parse("thumb.pdf"), new Dimension(8, 6));
		// Adding a landscape PDF thumbnail adds a third child.
		assertEquals(3, ((CrossfadeOverlayView) content(overlay, LANDSCAPE)).getChildCount());
	}

	@Test
	public void hyperlinkBecomesAnUntrackedButton()
	{
		HyperlinkOverlay overlay = new HyperlinkOverlay("link");
		overlay.uri = Uri.parse("http://example.com/");
		overlay.requestNavigationConfirmation = true;
		overlay.portraitBounds = new Rect(0, 0, 40, 20);
		overlay.landscapeBounds = new Rect(0, 0, 60, 30);
		overlay.upStateAssetUri = Uri.parse("up.png");
		overlay.downStateAssetUri = Uri.parse("down.png");
		overlay.contentDescriptionForAutomation = "the link";

		// A hyperlink overlay comes back as a button overlay view.
		ButtonOverlayView view = (ButtonOverlayView) content(overlay, PORTRAIT);
		assertEquals("the link", view.getContentDescription());
		// The button's data holds one click binding. Its action opens the link's uri with
		// confirmation and outside the app.
		ButtonOverlay button = (ButtonOverlay) view.getData();
		assertEquals(1, button.bindings.size());
		assertEquals(OnEventOverlayBinding.Type.CLICK, button.bindings.get(0).type);
		OpenLinkAction action = (OpenLinkAction) button.bindings.get(0).action;
		assertEquals(overlay.uri, action.uri);
		assertTrue(action.requestConfirmation && !action.openInApp);
		// When built for portrait, the landscape normal asset has width 40, the portrait bounds'
		// width, not the landscape 60.
		assertEquals(40, button.landscapeNormalAsset.size.width);
		assertEquals(overlay.downStateAssetUri, button.portraitDownAsset.uri);
		// Starting the tracker must log nothing naming this button, which is what the test calls
		// untracked.
		view.getTracker().trackStart(true);
		assertFalse(ShadowLog.getLogs().toString().contains("BUTTON link"));

		// Without landscape bounds, the hyperlink has no landscape view.
		overlay.landscapeBounds = null;
		assertNull(content(overlay, LANDSCAPE));
	}

	@Test
	public void webOverlayLoadsItsPageWhenAttachedVisibleOnly()
	{
		WebviewOverlay overlay = new WebviewOverlay("web");
		overlay.uri = Uri.parse("http://example.com/page.html");
		WebOverlayView hidden = (WebOverlayView) content(overlay, PORTRAIT);
		// Attached while invisible, the page is not loaded.
		hidden.setVisibility(View.INVISIBLE);
		_activity.setContentView(hidden);
		assertNull(Shadows.shadowOf(hidden).getLastLoadedUrl());

		WebOverlayView shown = (WebOverlayView) content(overlay, PORTRAIT);
		// Attached while visible, the view loads the overlay's uri.
		_activity.setContentView(shown);
		assertEquals(overlay.uri.toString(), Shadows.shadowOf(shown).getLastLoadedUrl());
	}

	@Test
	public void otherOverlaysGetTheirViewsAndAudioANotification()
	{
		MultiStateOverlay multi = new MultiStateOverlay("multi");
		multi.states.add(new MultiStateOverlay.State("one"));
		multi.states.add(new MultiStateOverlay.State("two"));
		multi.states.get(1).overlays.add(new ButtonOverlay("button"));
		// The second state's view holds that state's button overlay as its first child.
		ViewGroup second = (StateView) ((MultiStateOverlayView) content(multi, PORTRAIT)).getChildAt(1);
		assertEquals("button", ((ButtonOverlayView) second.getChildAt(0)).getData().id);

		VideoOverlay video = new VideoOverlay("video");
		assertSame(video, ((VideoOverlayView) content(video, PORTRAIT)).getData());
		// Each overlay is paired by index with the view class the factory must build for it in
		// landscape.
		Overlay[] overlays = { new WebviewOverlay("w"), new ScrollableFrameOverlay("s"), new ImageSequenceOverlay("i"),
				new ImagePanOverlay("p"), new AudioOverlay("a") };
		Class<?>[] views = { WebOverlayView.class, ScrollableFrameOverlayView.class, ImageSequenceOverlayView.class,
				ImagePanOverlayView.class, AudioOverlayView.class };
		for (int i = 0; i < overlays.length; i++)
			assertEquals(views[i], content(overlays[i], LANDSCAPE).getClass());
		// A plain Overlay of no specific kind has no view.
		assertNull(content(new Overlay("plain"), PORTRAIT));

		RemoteViews remote = _factory.getViewForAudioNotification();
		// The notification views use the app's notification layout from the app's own package.
		assertEquals(R.layout.notification, remote.getLayoutId());
		assertEquals(_activity.getPackageName(), remote.getPackage());
		assertNotNull(_factory.getBuilderForAudioNotification(_activity));
	}
}
