/*
 * Checks, under Robolectric, what the running application's Dagger graph provides for each type.
 * It covers the application with its resources and graph, and single shared instances of the
 * database helper, download manager and executor. It also covers the system connectivity manager,
 * the authentication provider chosen by the ContentViewer preference, and an initialised image
 * loader whose disc cache ignores the query string. Every lookup goes through provided, which asks
 * the graph's linker directly.
 */
package com.prilano.CBapp;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilano.CBapp.auth.AuthenticationProvider;
import com.prilano.CBapp.distribution.DistributionService;
import com.prilano.CBapp.entitlement.EntitlementService;
import com.prilano.CBapp.library.operation.DownloadManager;
import com.prilano.CBapp.library.operation.StackDownloadManager;
import com.prilano.CBapp.persistence.ApplicationOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;

@RunWith(RobolectricTestRunner.class)
public class ApplicationModuleTest
{
	/** What the app's graph provides for that type; ObjectGraph.get serves only the module's injects. */
	private static <T> T provided(Class<T> type) throws Exception
	{
		ObjectGraph graph = app().getApplicationGraph();
		// Reads the graph object's private linker field by reflection; this lookup throws if the
		// graph's concrete class has no field of that name.
		Field field = graph.getClass().getDeclaredField("linker");
		field.setAccessible(true);
		Linker linker = (Linker) field.get(graph);
		// Requesting and linking happen under the linker's lock, so no other lookup on the same
		// graph interleaves with them.
		synchronized(linker)
		{
			// The key is the type's class name, so only plain types without a qualifier can be
			// looked up this way.
			Binding<?> binding = linker.requestBinding(type.getName(), ApplicationModuleTest.class);
			// Links the requested binding and its dependencies; the binding must be linked before
			// get can build an instance.
			linker.linkRequested();
			// Unchecked cast: the result is assumed to be of the requested class. For singleton
			// bindings get returns the same object every time, which the assertSame checks rely
			// on.
			return (T) binding.get();
		}
	}

	private static MainApplication app()
	{
		return MainApplication.getApplication();
	}

	@Test
	public void givesTheAppItsResourcesAndItsGraph() throws Exception
	{
		// The application itself serves as the Context, the Application and the MainApplication.
		assertSame(app(), provided(Context.class));
		assertSame(app(), provided(Application.class));
		assertSame(app(), provided(MainApplication.class));
		assertSame(app().getResources(), provided(Resources.class));
		assertSame(app().getApplicationGraph(), provided(ObjectGraph.class));
	}

	@Test
	public void givesOneOpenHelperOneDownloadManagerAndTheSystemConnectivity() throws Exception
	{
		ApplicationOpenHelper helper = provided(ApplicationOpenHelper.class);
		DownloadManager downloadManager = provided(DownloadManager.class);

		assertSame(helper, provided(ApplicationOpenHelper.class));
		// The graph's helper is the one OpenHelperManager hands out for the app, so both paths
		// share one database helper.
		assertSame(helper, OpenHelperManager.getHelper(app(), ApplicationOpenHelper.class));
		// The helper's database must open for writing.
		assertTrue(helper.getWritableDatabase().isOpen());
		assertTrue(downloadManager instanceof StackDownloadManager);
		assertSame(downloadManager, provided(DownloadManager.class));
		// The connectivity manager is the system service itself, not a wrapper.
		assertSame(app().getSystemService(Context.CONNECTIVITY_SERVICE), provided(ConnectivityManager.class));
	}

	@Test
	public void authenticationIsEntitlementAsSetAtTheFirstAsk() throws Exception
	{
		// Resolved before ContentViewer is set, so this first request fixes which provider the
		// graph uses for the rest of the test.
		AuthenticationProvider provider = provided(AuthenticationProvider.class);
		setContentViewer();

		// Setting the flag afterwards changes nothing: the provider stays the entitlement service
		// and the same instance.
		assertSame(app().getApplicationGraph().get(EntitlementService.class), provider);
		assertSame(provider, provided(AuthenticationProvider.class));
	}

	@Test
	public void authenticationIsDistributionForContentViewer() throws Exception
	{
		// With the flag set before the first request, the provider is the distribution service.
		setContentViewer();

		assertSame(app().getApplicationGraph().get(DistributionService.class), provided(AuthenticationProvider.class));
	}

	@Test
	public void imageLoaderIsInitialisedAndItsDiscCacheIgnoresTheQuery() throws Exception
	{
		// ImageLoader is a process-wide singleton that another test may have initialised already.
		// It is destroyed so that providing it must initialise it afresh.
		if(ImageLoader.getInstance().isInited())
		{
			ImageLoader.getInstance().destroy(); // by an earlier test
		}

		ImageLoader loader = provided(ImageLoader.class);

		assertTrue(loader.isInited());
		DiscCacheAware cache = loader.getDiscCache();
		// Two urls that differ only in the query map to the same cache entry, while a different
		// path maps to another.
		assertEquals(cache.get("http://h/a/b.jpg?t=1"), cache.get("http://h/a/b.jpg?t=2"));
		assertNotEquals(cache.get("http://h/a/b.jpg?t=1"), cache.get("http://h/a/c.jpg"));
	}

	@Test
	public void executorIsOnePoolWithNumberedThreadNames() throws Exception
	{
		ScheduledExecutorService executor = provided(ScheduledExecutorService.class);
		assertSame(executor, provided(ScheduledExecutorService.class));

		// The barrier makes both tasks wait for each other, so they must run at the same time on
		// two threads. A pool with a single thread would time out after 5 s and fail the test.
		CyclicBarrier bothRunning = new CyclicBarrier(2);
		Callable<String> name = () -> {
			bothRunning.await(5, TimeUnit.SECONDS);
			return Thread.currentThread().getName();
		};
		Future<String> first = executor.submit(name);
		Future<String> second = executor.submit(name);

		// Compared as sets, because which task lands on which thread is not fixed; the names
		// expect the pool's thread factory to number its threads from 1.
		assertEquals(new HashSet<>(Arrays.asList("ScheduledExecutor-1", "ScheduledExecutor-2")),
				new HashSet<>(Arrays.asList(first.get(), second.get())));
	}

	private static void setContentViewer()
	{
		// commit writes synchronously, so the flag is stored before the graph is asked again.
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("ContentViewer", true).commit();
	}
}
