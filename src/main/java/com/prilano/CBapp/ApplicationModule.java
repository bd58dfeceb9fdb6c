/*
 * Declares the application's dependency module: which classes may be member-injected, which
 * classes get static field injection, and provider methods for app-wide objects. Most providers
 * read the MainApplication kept in _app, so the module is meant to be built with the application
 * passed in. The application, context, resources and object graph come straight from that object.
 * The database helper, download manager, animator factory, connectivity manager, authentication
 * provider, image loader and scheduled executor are singletons created on their first request. The
 * database helper and authentication providers call back into the application's own graph, so that
 * graph must exist before either is first requested.
 */
package com.prilano.CBapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.prilano.CBapp.analytics.AnalyticsAppStartCloseMonitor;
import com.prilano.CBapp.analytics.AnalyticsFolioController;
import com.prilano.CBapp.analytics.AnalyticsOverlayTrackingMonitor;
import com.prilano.CBapp.analytics.OmnitureTracker;
import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.analytics.TrackerServiceUtils;
import com.prilano.CBapp.analytics.overlays.OverlayStartTracker;
import com.prilano.CBapp.analytics.overlays.OverlayTracker;
import com.prilano.CBapp.analytics.overlays.VideoOverlayTracker;
import com.prilano.CBapp.auth.AuthProgressDialogFactory;
import com.prilano.CBapp.auth.AuthenticationFragment;
import com.prilano.CBapp.auth.AuthenticationHandler;
import com.prilano.CBapp.auth.AuthenticationHandlerFactory;
import com.prilano.CBapp.auth.AuthenticationProvider;
import com.prilano.CBapp.configuration.SettingsService;
import com.prilano.CBapp.content.AssetView;
import com.prilano.CBapp.content.ContentFactory;
import com.prilano.CBapp.content.CrossfadeView;
import com.prilano.CBapp.content.HtmlAssetView;
import com.prilano.CBapp.content.MediaPlaybackManager;
import com.prilano.CBapp.content.MemoryManager;
import com.prilano.CBapp.content.RendererFactory;
import com.prilano.CBapp.content.delegates.ContentLifecycleDelegateFactory;
import com.prilano.CBapp.content.overlays.AnimatorSetFactory;
import com.prilano.CBapp.content.overlays.BackgroundAudioService;
import com.prilano.CBapp.content.overlays.ButtonOverlayView;
import com.prilano.CBapp.content.overlays.CrossfadeOverlayView;
import com.prilano.CBapp.content.overlays.CustomVideoControls;
import com.prilano.CBapp.content.overlays.CustomVideoView;
import com.prilano.CBapp.content.overlays.FullscreenVideoActivity;
import com.prilano.CBapp.content.overlays.ImageOverlayView;
import com.prilano.CBapp.content.overlays.ImagePanOverlayView;
import com.prilano.CBapp.content.overlays.ImageSequenceOverlayView;
import com.prilano.CBapp.content.overlays.MultiStateOverlayView;
import com.prilano.CBapp.content.overlays.OverlayFactory;
import com.prilano.CBapp.content.overlays.ScrollableFrameOverlayView;
import com.prilano.CBapp.content.overlays.SlideshowAnimator;
import com.prilano.CBapp.content.overlays.VideoOverlayView;
import com.prilano.CBapp.content.overlays.binding.OverlayActionTasks;
import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.content.overlays.web.WebOverlayView;
import com.prilano.CBapp.distribution.DistributionService;
import com.prilano.CBapp.entitlement.DirectEntitlementParser;
import com.prilano.CBapp.entitlement.DirectEntitlementService;
import com.prilano.CBapp.entitlement.EntitlementService;
import com.prilano.CBapp.entitlement.EntitlementXmlParser;
import com.prilano.CBapp.foliomodel.parser.FolioXmlReader;
import com.prilano.CBapp.folioview.FolioActivity;
import com.prilano.CBapp.folioview.cache.ArticleCacheUtilities;
import com.prilano.CBapp.folioview.controller.ArticleContentViewController;
import com.prilano.CBapp.folioview.controller.ArticleViewController;
import com.prilano.CBapp.folioview.controller.FolioViewController;
import com.prilano.CBapp.folioview.controller.FolioViewUtils;
import com.prilano.CBapp.folioview.controller.NavigationController;
import com.prilano.CBapp.folioview.controller.ViewControllerFactory;
import com.prilano.CBapp.folioview.gesture.FolioViewGestureDetector;
import com.prilano.CBapp.folioview.model.ContentViewModel;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.folioview.model.VideoOverlayViewModel;
import com.prilano.CBapp.folioview.toc.TocListAdapter;
import com.prilano.CBapp.folioview.toc.TocListItemView;
import com.prilano.CBapp.folioview.toc.TocListView;
import com.prilano.CBapp.folioview.view.ArticleInfoView;
import com.prilano.CBapp.folioview.view.ScrollView2D;
import com.prilano.CBapp.image.BitmapFactory;
import com.prilano.CBapp.image.BitmapPool;
import com.prilano.CBapp.instantviewing.InstantDownloadUtils;
import com.prilano.CBapp.instantviewing.InstantViewingUtils;
import com.prilano.CBapp.jsapi.AnalyticsApi;
import com.prilano.CBapp.jsapi.ConfigurationApi;
import com.prilano.CBapp.jsapi.DeviceApi;
import com.prilano.CBapp.jsapi.DialogApi;
import com.prilano.CBapp.jsapi.FolioDataApi;
import com.prilano.CBapp.jsapi.JsApiMediator;
import com.prilano.CBapp.jsapi.LibraryApi;
import com.prilano.CBapp.jsapi.LibraryApiMediator;
import com.prilano.CBapp.jsapi.ReadingApi;
import com.prilano.CBapp.jsapi.ReadingApiMediator;
import com.prilano.CBapp.jsapi.SettingsApi;
import com.prilano.CBapp.jsapi.TransactionApi;
import com.prilano.CBapp.library.CoverGridView;
import com.prilano.CBapp.library.CoverView;
import com.prilano.CBapp.library.EntitlementBannerView;
import com.prilano.CBapp.library.FolioOpenController;
import com.prilano.CBapp.library.HtmlLibraryView;
import com.prilano.CBapp.library.PreviewCachingStrategyFactory;
import com.prilano.CBapp.library.model.LibraryModel;
import com.prilano.CBapp.library.model.LibraryViewModel;
import com.prilano.CBapp.library.operation.ArticleParse;
import com.prilano.CBapp.library.operation.BaseFolioDownload;
import com.prilano.CBapp.library.operation.BaseSectionDownload;
import com.prilano.CBapp.library.operation.DownloadManager;
import com.prilano.CBapp.library.operation.FolioArchive;
import com.prilano.CBapp.library.operation.FolioDownload;
import com.prilano.CBapp.library.operation.FolioParse;
import com.prilano.CBapp.library.operation.FolioPurchase;
import com.prilano.CBapp.library.operation.FolioUpdate;
import com.prilano.CBapp.library.operation.GetFolioInfo;
import com.prilano.CBapp.library.operation.LibraryUpdate;
import com.prilano.CBapp.library.operation.LoadPreview;
import com.prilano.CBapp.library.operation.OperationFactory;
import com.prilano.CBapp.library.operation.OperationManager;
import com.prilano.CBapp.library.operation.PartDownload;
import com.prilano.CBapp.library.operation.PersistenceUtils;
import com.prilano.CBapp.library.operation.RegisterReceipt;
import com.prilano.CBapp.library.operation.SectionDownload;
import com.prilano.CBapp.library.operation.SectionUpdate;
import com.prilano.CBapp.library.operation.SignIn;
import com.prilano.CBapp.library.operation.SignOut;
import com.prilano.CBapp.library.operation.StackDownloadManager;
import com.prilano.CBapp.library.operation.Subscribe;
import com.prilano.CBapp.library.operation.ViewFolio;
import com.prilano.CBapp.library.preview.FolioPreviewProvider;
import com.prilano.CBapp.library.preview.FolioPreviewProviderDependencyFactory;
import com.prilano.CBapp.library.settings.SettingsActivity;
import com.prilano.CBapp.library.settings.SettingsFragment;
import com.prilano.CBapp.library.settings.StorageSelectorFragment;
import com.prilano.CBapp.logging.LoggingService;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Folio;
import com.prilano.CBapp.model.FolioFactory;
import com.prilano.CBapp.model.OtherFolioPart;
import com.prilano.CBapp.model.Section;
import com.prilano.CBapp.model.Subscription;
import com.prilano.CBapp.net.HttpUrlConnectionFactory;
import com.prilano.CBapp.pdf.MuPdfLibrary;
import com.prilano.CBapp.pdf.PdfManager;
import com.prilano.CBapp.persistence.ApplicationOpenHelper;
import com.prilano.CBapp.persistence.ModelObjectCache;
import com.prilano.CBapp.persistence.PersistenceManager;
import com.prilano.CBapp.persistence.UpgradeHelper;
import com.prilano.CBapp.placeholder.SdcardBrowserActivity;
import com.prilano.CBapp.purchasing.PurchasingServiceFactory;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.signal.collection.SignalingArrayList;
import com.prilano.CBapp.signal.collection.SignalingHashMap;
import com.prilano.CBapp.utils.ActivityLifecycleService;
import com.prilano.CBapp.utils.AlertUtils;
import com.prilano.CBapp.utils.BitmapUtils;
import com.prilano.CBapp.utils.ConnectivityBroadcastReceiver;
import com.prilano.CBapp.utils.DeviceUtils;
import com.prilano.CBapp.utils.ExternalIntentHandler;
import com.prilano.CBapp.utils.FileUtils;
import com.prilano.CBapp.utils.FolioDescriptorUtils;
import com.prilano.CBapp.utils.HttpUtils;
import com.prilano.CBapp.utils.JsonUtils;
import com.prilano.CBapp.utils.MediaUtils;
import com.prilano.CBapp.utils.NetworkUtils;
import com.prilano.CBapp.utils.NotificationHelper;
import com.prilano.CBapp.utils.PreferencesService;
import com.prilano.CBapp.utils.RenditionUtils;
import com.prilano.CBapp.utils.SharedPreferencesFactory;
import com.prilano.CBapp.utils.StorageLocation;
import com.prilano.CBapp.utils.StorageLocationFactory;
import com.prilano.CBapp.utils.concurrent.BackgroundExecutor;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;
import com.prilano.CBapp.utils.factories.ScrollerFactory;
import com.prilano.CBapp.utils.factories.StreamFactory;
import com.prilano.CBapp.utils.factories.ViewFactory;
import com.prilano.CBapp.web.WebViewUtils;
import com.prilano.CBapp.webview.DpsAbstractWebView;
import com.prilano.CBapp.webview.DpsWebViewClient;
import com.prilano.CBapp.webview.DpsWebViewGestureListener;
import com.prilano.CBapp.webview.DpsWebViewJavascriptInterface;
import com.prilano.CBapp.webview.InAppBrowserFragment;
import com.prilano.CBapp.webview.JavascriptEventToViewerGesture;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@dagger.Module(
		// types that receive injections from this module's graph
		injects = {
				ActivityLifecycleService.class,
				AlertUtils.class,
				AnalyticsAppStartCloseMonitor.class,
				AnalyticsApi.class,
				AnalyticsFolioController.class,
				AnalyticsOverlayTrackingMonitor.class,
				ApplicationOpenHelper.class,
				Article.class,
				ArticleCacheUtilities.class,
				ArticleContentViewController.class,
				ArticleInfoView.class,
				ArticleParse.class,
				ArticleViewController.class,
				AssetView.class,
				AuthenticationFragment.class,
				AuthenticationHandler.class,
				AuthenticationHandlerFactory.class,
				AuthProgressDialogFactory.class,
				BackgroundAudioService.class,
				BackgroundExecutor.class,
				BitmapFactory.class,
				BitmapPool.class,
				BitmapUtils.class,
				ButtonOverlayView.class,
				SettingsService.class,
				ConnectivityBroadcastReceiver.class,
				ContentFactory.class,
				ContentLifecycleDelegateFactory.class,
				ContentViewModel.class,
				CoverGridView.class,
				CoverView.class,
				CrossfadeOverlayView.class,
				CrossfadeView.class,
				CustomVideoControls.class,
				CustomVideoView.class,
				DeviceApi.class,
				ConfigurationApi.class,
				DeviceUtils.class,
				DialogApi.class,
				DirectEntitlementParser.class,
				DirectEntitlementService.class,
				DistributionService.class,
                DpsAbstractWebView.class,
				DpsWebViewClient.class,
				DpsWebViewGestureListener.class,
				DpsWebViewJavascriptInterface.class,
				EntitlementBannerView.class,
				EntitlementService.class,
				EntitlementXmlParser.class,
				ExternalIntentHandler.class,
				FileUtils.class,
				Folio.class,
				FolioActivity.class,
				FolioArchive.class,
				FolioDescriptorUtils.class,
				FolioFactory.class,
				FolioDataApi.class,
				FolioDownload.class,
				FolioOpenController.class,
				FolioParse.class,
				FolioPreviewProvider.class,
				FolioPreviewProviderDependencyFactory.class,
				FolioPurchase.class,
				FolioUpdate.class,
				FolioViewController.class,
				FolioViewGestureDetector.class,
				FolioViewModel.class,
				FolioViewUtils.class,
				FolioXmlReader.class,
				GetFolioInfo.class,
				FullscreenVideoActivity.class,
				HtmlLibraryFragment.class,
				HtmlLibraryView.class,
                HtmlAssetView.class,
				HttpUrlConnectionFactory.class,
				HttpUtils.class,
				ImageOverlayView.class,
				ImagePanOverlayView.class,
				ImageSequenceOverlayView.class,
                JavascriptEventToViewerGesture.class,
				JsApiMediator.class,
				JsonUtils.class,
				LibraryActivity.class,
				LibraryApi.class,
				LibraryApiMediator.class,
				LibraryModel.class,
				LibraryUpdate.class,
				LibraryViewModel.class,
				LoadPreview.class,
				LoggingService.class,
				MediaPlaybackManager.class,
				MediaUtils.class,
				MemoryManager.class,
				ModelObjectCache.class,
				MultiStateOverlayView.class,
				NativeLibraryFragment.class,
				NavigationController.class,
				NetworkUtils.class,
				NotificationHelper.class,
				OmnitureTracker.class,
				OperationFactory.class,
				OperationManager.class,
				OtherFolioPart.class,
				OverlayActionTasks.OpenLinkActionTask.class,
				OverlayActionTasks.ParallelActionTask.class,
				OverlayBindingActionService.class,
				OverlayFactory.class,
				OverlayStartTracker.class,
				OverlayTracker.class,
				PartDownload.class,
				PdfManager.class,
				PersistenceManager.class,
				PersistenceUtils.class,
				PreviewCachingStrategyFactory.class,
				PreferencesService.class,
				PurchasingServiceFactory.class,
				ReadingApi.class,
				ReadingApiMediator.class,
				RegisterReceipt.class,
				RendererFactory.class,
				RenditionUtils.class,
				ScrollableFrameOverlayView.class,
				ScrollerFactory.class,
				ScrollView2D.class,
				SdcardBrowserActivity.class,
				ViewerSdkService.SdkBinder.class,
				Section.class,
				SectionDownload.class,
				SectionUpdate.class,
				SettingsActivity.class,
				SettingsApi.class,
				SettingsFragment.class,
				SharedPreferencesFactory.class,
				SignalFactory.class,
				SignIn.class,
				SignOut.class,
				StorageLocation.class,
				StorageLocationFactory.class,
				StorageSelectorFragment.class,
				StorageUtils.class,
				InAppBrowserFragment.class,
				InstantDownloadUtils.class,
				InstantViewingUtils.class,
				SlideshowAnimator.class,
				StackDownloadManager.class,
				StreamFactory.class,
				Subscription.class,
				Subscribe.class,
				TransactionApi.class,
				ThreadUtils.class,
				TocListAdapter.class,
				TocListView.class,
				TocListItemView.class,
				TrackerService.class,
				TrackerServiceUtils.class,
				UpgradeHelper.class,
				VideoOverlayTracker.class,
				VideoOverlayView.class,
				VideoOverlayViewModel.class,
				ViewControllerFactory.class,
				ViewerSdkService.class,
				ViewFactory.class,
				ViewFolio.class,
				WebOverlayView.class,
				WebViewActivity.class,
				WebViewUtils.class,

		},
        // bindings may be provided that none of the injected types use
        library = true,
		staticInjections = {
				BitmapFactory.class,
				FolioViewUtils.class,
				BaseFolioDownload.class,
				BaseSectionDownload.class,
				FolioArchive.class,
				Article.class,
				Folio.class,
				MuPdfLibrary.class,
				OtherFolioPart.class,
				Section.class,
				SignalingHashMap.class,
				SignalingArrayList.class,
				Subscription.class,
                ARApp.class,
		}
)
public class ApplicationModule {

    // Set only by the one-argument constructor. Providers that read it, directly or through
    // getApplicationGraph(), require it to be non-null.
    private MainApplication _app;

    public ApplicationModule(MainApplication app) {
        this._app = app;
    }

    // Leaves _app null. A module built this way can still supply the bindings that do not touch
    // _app, namely the animator factory, connectivity manager, image loader and executor.
    public ApplicationModule(){ }


    // objects to return when asked for dependencies
    @Provides Application provideApplication() {
        // The application, main application and context providers all return this one object,
        // typed three ways.
        return _app;
    }

    @Provides MainApplication provideMainApplication() {
        return _app;
    }

    @Provides Context provideContext() {
        return _app;
    }

    @Provides ObjectGraph provideGraph(){
        // Returns whatever graph the application holds at the time of the request, since this
        // binding is not cached.
        return _app.getApplicationGraph();
    }

    @Provides
	Resources provideResources() {
		// Not cached, so each injection asks the application for its Resources again.
		return _app.getResources();
	}

    @Provides
    @Singleton
    ApplicationOpenHelper providesApplicationOpenHelper(Context appContext) {
        // Registers the helper class with ORMLite before getHelper, so OpenHelperManager knows
        // which class to build for this application.
        OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class) ;
        // ORMLite's OpenHelperManager shares one helper per process and counts getHelper calls.
        // This call takes one reference, and the @Singleton cache means only one is taken per
        // graph.
        ApplicationOpenHelper helper = OpenHelperManager.getHelper(appContext, ApplicationOpenHelper.class);
        // OpenHelperManager creates the helper itself, not through the graph, so its @Inject
        // fields are filled here. This works because ApplicationOpenHelper is listed in injects.
        _app.getApplicationGraph().inject(helper);
        return helper;
    }

    @Provides
    @Singleton
    DownloadManager provideDownloadManager() {
        // Singleton: one StackDownloadManager, built with the application, serves the whole graph.
        return new StackDownloadManager(_app);
    }

    @Provides
    @Singleton
    AnimatorSetFactory provideAnimatorSetFactory() {
        return new AnimatorSetFactory();
    }

	@Provides
	@Singleton
	ConnectivityManager provideConnectivityManager() {
		// Reads the context through MainApplication's static accessor rather than _app, so this
		// provider works even when the module was built without an application. The cast is needed
		// because getSystemService returns Object.
		return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

    @Provides
    @Singleton
    AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService) {
        // When isAdobeContentViewer() is true, the graph's DistributionService is used; otherwise
        // its EntitlementService is used. Both are fetched from the application graph, so their
        // own dependencies are injected there. Being a singleton, the result keeps the first
        // answer even if the setting changes later.
        return settingsService.isAdobeContentViewer()
                ? _app.getApplicationGraph().get(DistributionService.class)
                : _app.getApplicationGraph().get(EntitlementService.class);
    }

	@Provides
	@Singleton
	ImageLoader provideImageLoader() {
		Context context = MainApplication.getAppContext();
		// Images are cached on disk but not in memory by default, so a later display of the same
		// image reads the file again instead of holding a bitmap in memory.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.cacheOnDisc(true)
				.cacheInMemory(false)
				.build();
		// The thread priority is Thread.NORM_PRIORITY minus 2, which is 5 - 2 = 3, so image
		// loading runs below normal priority.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(displayOptions)
				.discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(context),
						new Md5FileNameGenerator() {
							@Override
							public String generate(String imageUri) {
                                // Strip the query string so the cache file name depends only on the path
                                int queryStart = imageUri.indexOf("?");
                                // For example, "cover.png?v=2" is hashed as "cover.png", so both
                                // URIs share one cache file. When there is no '?', indexOf returns
                                // -1 and the whole URI is hashed.
                                return super.generate(queryStart < 0 ? imageUri : imageUri.substring(0, queryStart));
							}
						}))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// ImageLoader is a process-wide instance, so this call configures the same object that
		// getInstance() returns everywhere; the @Singleton cache means it runs once per graph.
		ImageLoader.getInstance().init(configuration);
		return ImageLoader.getInstance();
	}

    @Provides
    @Singleton
    ScheduledExecutorService provideScheduledExecutor() {
        // One shared pool of six core threads, each named through ThreadUtils with the
        // "ScheduledExecutor" label; @Singleton keeps a single pool per graph.
        return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
    }
}
