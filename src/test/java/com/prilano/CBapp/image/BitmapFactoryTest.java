/*
 * Checks the app's BitmapFactory (not android.graphics.BitmapFactory) against the shared
 * BitmapPool. A released pooled bitmap of the right size is reused for decoding, overlong images
 * are downsampled, and non-images give null with an error logged. A missing file is fetched over
 * HTTP when instant viewing is on, and scaling fills pooled bitmaps. Native graphics mode gives
 * real PNG encoding and decoding, so pixel checks with sameAs mean something. Helpers write PNG
 * bytes into a temporary folder and release pool bitmaps before each call, so reuse can be checked
 * by identity.
 */
package com.prilano.CBapp.image;

import static android.graphics.Bitmap.Config.ARGB_8888;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.prilano.CBapp.MainApplication;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.foliomodel.Dimension;
import com.prilano.CBapp.foliomodel.RasterAsset;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Folio;
import com.prilano.CBapp.utils.BitmapUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import dagger.ObjectGraph;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapFactoryTest
{
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
	private final BitmapFactory _factory = _graph.get(BitmapFactory.class);
	private final BitmapPool _pool = _graph.get(BitmapPool.class);
	/**
	 * Six distinct colours in a 3x2 grid, so any mix-up of pixels or dimensions fails sameAs.
	 */
	private final Bitmap _image = Bitmap.createBitmap(
			new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.YELLOW}, 3, 2, ARGB_8888);

	@Test
	public void decodeFileFillsAPooledBitmap() throws Exception
	{
		// Released first, so the decode finds it free in the pool.
		Bitmap free = released(3, 2);

		Bitmap decoded = _factory.decodeFile(write("a.png", png(_image))).getBitmap();

		assertSame(free, decoded);
		assertTrue(_image.sameAs(decoded));
	}

	@Test
	public void downsamplesTooLongImagesAndGivesNullForNonImages() throws Exception
	{
		byte[] wide = png(Bitmap.createBitmap(4096, 16, ARGB_8888));
		byte[] text = "not an image".getBytes();

		// 4096x16 comes back as 2048x8, halved in both dimensions so the aspect ratio holds, from
		// a file and from bytes alike.
		assertEquals("2048x8", size(_factory.decodeFile(write("wide.png", wide))));
		assertEquals("2048x8", size(_factory.decodeByteArray(wide, 0, wide.length)));
		assertNull(_factory.decodeFile(write("text.png", text)));
		assertErrorLogged();
		assertNull(_factory.decodeByteArray(text, 0, text.length));
		assertErrorLogged();
		// A target of 0 is rejected.
		assertThrows(IllegalArgumentException.class, () -> _factory.getScaledDimensions(new Dimension(4, 4), 0));
	}

	@Test
	public void instantViewingFetchesAMissingFile() throws Exception
	{
		byte[] png = png(_image);
		// Port 0 lets the OS pick a free port, read back through getAddress; only a.png is served,
		// so other paths get 404.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/base/pages/a.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		try
		{
			// commit() writes synchronously, so the preference holds before decoding starts.
			PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext()).edit().putBoolean("InstantViewing", true).commit();
			File root = _folder.newFolder("folio");
			// The folder is empty, so a.png must come from the base URL plus its path under the
			// root, /pages/a.png.
			_graph.get(FolioViewModel.class).setCurrentFolio(
					new Folio("F", root, "http://127.0.0.1:" + server.getAddress().getPort() + "/base"));

			assertTrue(_image.sameAs(_factory.decodeFile(root + "/pages/a.png").getBitmap()));
			// b.png is not served, so decoding gives null.
			assertNull(_factory.decodeFile(root + "/pages/b.png"));
		}
		finally
		{
			// Stopping in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void scaledBitmapIsStretchedIntoAPooledOne()
	{
		RefCountedBitmap source = _pool.refCountBitmap(Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, ARGB_8888), null);
		Bitmap free = released(4, 2);

		// Stretching 2x1 to 4x2 leaves the left half red and the right half blue, so corners (0,0)
		// and (3,1) keep the source colours.
		Bitmap scaled = _factory.createScaledBitmap(source, 4, 2).getBitmap();

		assertSame(free, scaled);
		assertEquals(Color.RED, scaled.getPixel(0, 0));
		assertEquals(Color.BLUE, scaled.getPixel(3, 1));
		// Asking for the source's own size returns the source itself; a zero width gives null.
		assertSame(source, _factory.createScaledBitmap(source, 2, 1));
		assertNull(_factory.createScaledBitmap(source, 0, 2));
	}

	@Test
	public void copyForPdfAndReleaseResources()
	{
		// The copy is a distinct bitmap with the same pixels; null in gives null out.
		Bitmap copy = _factory.copyAndCreateRefCountedPdfBitmap(_image).getBitmap();
		assertNotSame(_image, copy);
		assertTrue(_image.sameAs(copy));
		assertNull(_factory.copyAndCreateRefCountedPdfBitmap(null));

		Bitmap free = released(3, 2);
		// releaseResources(false) recycles bitmaps held free in the pool.
		_factory.releaseResources(false);
		assertTrue(free.isRecycled());
	}

	@Test
	public void decodeAssetReusesTheOptionsBitmapOnlyAtTheAssetsSize() throws Exception
	{
		Article article = new Article("A", new Folio("F", _folder.getRoot(), null));
		RasterAsset asset = new RasterAsset(Uri.parse(write("a.png", png(_image))), new Dimension(3, 2));
		// Width 3 matches the asset's declared 3x2 size; width 5 does not.
		for(int width : new int[] {3, 5})
		{
			Bitmap previous = Bitmap.createBitmap(width, 2, ARGB_8888);

			android.graphics.BitmapFactory.Options options = _factory.decodeAssetWithoutBitmapPool(article, null, null, asset,
					_graph.get(BitmapUtils.class).createOptionsToRecycle(previous, 1));

			// At the asset's size the options keep previous as inBitmap; otherwise previous is
			// recycled and replaced, and either way inBitmap ends up holding the image.
			assertEquals(width == 3, options.inBitmap == previous);
			assertEquals(width != 3, previous.isRecycled());
			assertTrue(_image.sameAs(options.inBitmap));
		}
	}

	/** A pooled bitmap of that size, handed back to the pool. */
	private Bitmap released(int width, int height)
	{
		RefCountedBitmap pooled = _pool.getBitmap(new Dimension(width, height), ARGB_8888, false);
		// Released back to the pool while the Bitmap object stays reachable for identity checks.
		pooled.release();
		return pooled.getBitmap();
	}

	private static byte[] png(Bitmap bitmap)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private String write(String name, byte[] bytes) throws Exception
	{
		// Returns the path as a string, the form decodeFile takes.
		return Files.write(new File(_folder.getRoot(), name).toPath(), bytes).toString();
	}

	private static String size(RefCountedBitmap bitmap)
	{
		return bitmap.getBitmap().getWidth() + "x" + bitmap.getBitmap().getHeight();
	}

	/** The last BITMAP_POOLING log is an error. */
	private static void assertErrorLogged()
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BITMAP_POOLING");
		assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
		// Cleared so a later check cannot pass on this stale error.
		ShadowLog.clear();
	}
}
