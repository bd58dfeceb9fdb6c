/*
 * Makes ApplicationModule usable by a Dagger 1 object graph. It lists the types the module may
 * member-inject and the classes whose static fields it fills, then registers one binding per
 * provider method, keyed by the fully qualified name of the type that method returns. Each nested
 * adapter keeps the module instance and, from get(), calls the matching provider method on it. The
 * two adapters that need another object first ask the Linker for that binding in attach() and
 * report it from getDependencies(), so the graph must link them before calling get(). The boolean
 * passed to each Binding constructor decides whether the graph caches the first result or calls
 * the provider on every request.
 */
package com.prilano.CBapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilano.CBapp.auth.AuthenticationProvider;
import com.prilano.CBapp.configuration.SettingsService;
import com.prilano.CBapp.content.overlays.AnimatorSetFactory;
import com.prilano.CBapp.folioview.controller.FolioViewUtils;
import com.prilano.CBapp.image.BitmapFactory;
import com.prilano.CBapp.library.operation.BaseFolioDownload;
import com.prilano.CBapp.library.operation.BaseSectionDownload;
import com.prilano.CBapp.library.operation.DownloadManager;
import com.prilano.CBapp.library.operation.FolioArchive;
import com.prilano.CBapp.model.Article;
import com.prilano.CBapp.model.Folio;
import com.prilano.CBapp.model.OtherFolioPart;
import com.prilano.CBapp.model.Section;
import com.prilano.CBapp.model.Subscription;
import com.prilano.CBapp.pdf.MuPdfLibrary;
import com.prilano.CBapp.persistence.ApplicationOpenHelper;
import com.prilano.CBapp.signal.collection.SignalingArrayList;
import com.prilano.CBapp.signal.collection.SignalingHashMap;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = { "members/com.prilano.CBapp.utils.ActivityLifecycleService", "members/com.prilano.CBapp.utils.AlertUtils", "members/com.prilano.CBapp.analytics.AnalyticsAppStartCloseMonitor", "members/com.prilano.CBapp.jsapi.AnalyticsApi", "members/com.prilano.CBapp.analytics.AnalyticsFolioController", "members/com.prilano.CBapp.analytics.AnalyticsOverlayTrackingMonitor", "members/com.prilano.CBapp.persistence.ApplicationOpenHelper", "members/com.prilano.CBapp.model.Article", "members/com.prilano.CBapp.folioview.cache.ArticleCacheUtilities", "members/com.prilano.CBapp.folioview.controller.ArticleContentViewController", "members/com.prilano.CBapp.folioview.view.ArticleInfoView", "members/com.prilano.CBapp.library.operation.ArticleParse", "members/com.prilano.CBapp.folioview.controller.ArticleViewController", "members/com.prilano.CBapp.content.AssetView", "members/com.prilano.CBapp.auth.AuthenticationFragment", "members/com.prilano.CBapp.auth.AuthenticationHandler", "members/com.prilano.CBapp.auth.AuthenticationHandlerFactory", "members/com.prilano.CBapp.auth.AuthProgressDialogFactory", "members/com.prilano.CBapp.content.overlays.BackgroundAudioService", "members/com.prilano.CBapp.utils.concurrent.BackgroundExecutor", "members/com.prilano.CBapp.image.BitmapFactory", "members/com.prilano.CBapp.image.BitmapPool", "members/com.prilano.CBapp.utils.BitmapUtils", "members/com.prilano.CBapp.content.overlays.ButtonOverlayView", "members/com.prilano.CBapp.configuration.SettingsService", "members/com.prilano.CBapp.utils.ConnectivityBroadcastReceiver", "members/com.prilano.CBapp.content.ContentFactory", "members/com.prilano.CBapp.content.delegates.ContentLifecycleDelegateFactory", "members/com.prilano.CBapp.folioview.model.ContentViewModel", "members/com.prilano.CBapp.library.CoverGridView", "members/com.prilano.CBapp.library.CoverView", "members/com.prilano.CBapp.content.overlays.CrossfadeOverlayView", "members/com.prilano.CBapp.content.CrossfadeView", "members/com.prilano.CBapp.content.overlays.CustomVideoControls", "members/com.prilano.CBapp.content.overlays.CustomVideoView", "members/com.prilano.CBapp.jsapi.DeviceApi", "members/com.prilano.CBapp.jsapi.ConfigurationApi", "members/com.prilano.CBapp.utils.DeviceUtils", "members/com.prilano.CBapp.jsapi.DialogApi", "members/com.prilano.CBapp.entitlement.DirectEntitlementParser", "members/com.prilano.CBapp.entitlement.DirectEntitlementService", "members/com.prilano.CBapp.distribution.DistributionService", "members/com.prilano.CBapp.webview.DpsAbstractWebView", "members/com.prilano.CBapp.webview.DpsWebViewClient", "members/com.prilano.CBapp.webview.DpsWebViewGestureListener", "members/com.prilano.CBapp.webview.DpsWebViewJavascriptInterface", "members/com.prilano.CBapp.library.EntitlementBannerView", "members/com.prilano.CBapp.entitlement.EntitlementService", "members/com.prilano.CBapp.entitlement.EntitlementXmlParser", "members/com.prilano.CBapp.utils.ExternalIntentHandler", "members/com.prilano.CBapp.utils.FileUtils", "members/com.prilano.CBapp.model.Folio", "members/com.prilano.CBapp.folioview.FolioActivity", "members/com.prilano.CBapp.library.operation.FolioArchive", "members/com.prilano.CBapp.utils.FolioDescriptorUtils", "members/com.prilano.CBapp.model.FolioFactory", "members/com.prilano.CBapp.jsapi.FolioDataApi", "members/com.prilano.CBapp.library.operation.FolioDownload", "members/com.prilano.CBapp.library.FolioOpenController", "members/com.prilano.CBapp.library.operation.FolioParse", "members/com.prilano.CBapp.library.preview.FolioPreviewProvider", "members/com.prilano.CBapp.library.preview.FolioPreviewProviderDependencyFactory", "members/com.prilano.CBapp.library.operation.FolioPurchase", "members/com.prilano.CBapp.library.operation.FolioUpdate", "members/com.prilano.CBapp.folioview.controller.FolioViewController", "members/com.prilano.CBapp.folioview.gesture.FolioViewGestureDetector", "members/com.prilano.CBapp.folioview.model.FolioViewModel", "members/com.prilano.CBapp.folioview.controller.FolioViewUtils", "members/com.prilano.CBapp.foliomodel.parser.FolioXmlReader", "members/com.prilano.CBapp.library.operation.GetFolioInfo", "members/com.prilano.CBapp.content.overlays.FullscreenVideoActivity", "members/com.prilano.CBapp.HtmlLibraryFragment", "members/com.prilano.CBapp.library.HtmlLibraryView", "members/com.prilano.CBapp.content.HtmlAssetView", "members/com.prilano.CBapp.net.HttpUrlConnectionFactory", "members/com.prilano.CBapp.utils.HttpUtils", "members/com.prilano.CBapp.content.overlays.ImageOverlayView", "members/com.prilano.CBapp.content.overlays.ImagePanOverlayView", "members/com.prilano.CBapp.content.overlays.ImageSequenceOverlayView", "members/com.prilano.CBapp.webview.JavascriptEventToViewerGesture", "members/com.prilano.CBapp.jsapi.JsApiMediator", "members/com.prilano.CBapp.utils.JsonUtils", "members/com.prilano.CBapp.LibraryActivity", "members/com.prilano.CBapp.jsapi.LibraryApi", "members/com.prilano.CBapp.jsapi.LibraryApiMediator", "members/com.prilano.CBapp.library.model.LibraryModel", "members/com.prilano.CBapp.library.operation.LibraryUpdate", "members/com.prilano.CBapp.library.model.LibraryViewModel", "members/com.prilano.CBapp.library.operation.LoadPreview", "members/com.prilano.CBapp.logging.LoggingService", "members/com.prilano.CBapp.content.MediaPlaybackManager", "members/com.prilano.CBapp.utils.MediaUtils", "members/com.prilano.CBapp.content.MemoryManager", "members/com.prilano.CBapp.persistence.ModelObjectCache", "members/com.prilano.CBapp.content.overlays.MultiStateOverlayView", "members/com.prilano.CBapp.NativeLibraryFragment", "members/com.prilano.CBapp.folioview.controller.NavigationController", "members/com.prilano.CBapp.utils.NetworkUtils", "members/com.prilano.CBapp.utils.NotificationHelper", "members/com.prilano.CBapp.analytics.OmnitureTracker", "members/com.prilano.CBapp.library.operation.OperationFactory", "members/com.prilano.CBapp.library.operation.OperationManager", "members/com.prilano.CBapp.model.OtherFolioPart", "members/com.prilano.CBapp.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", "members/com.prilano.CBapp.content.overlays.binding.OverlayActionTasks$ParallelActionTask", "members/com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService", "members/com.prilano.CBapp.content.overlays.OverlayFactory", "members/com.prilano.CBapp.analytics.overlays.OverlayStartTracker", "members/com.prilano.CBapp.analytics.overlays.OverlayTracker", "members/com.prilano.CBapp.library.operation.PartDownload", "members/com.prilano.CBapp.pdf.PdfManager", "members/com.prilano.CBapp.persistence.PersistenceManager", "members/com.prilano.CBapp.library.operation.PersistenceUtils", "members/com.prilano.CBapp.library.PreviewCachingStrategyFactory", "members/com.prilano.CBapp.utils.PreferencesService", "members/com.prilano.CBapp.purchasing.PurchasingServiceFactory", "members/com.prilano.CBapp.jsapi.ReadingApi", "members/com.prilano.CBapp.jsapi.ReadingApiMediator", "members/com.prilano.CBapp.library.operation.RegisterReceipt", "members/com.prilano.CBapp.content.RendererFactory", "members/com.prilano.CBapp.utils.RenditionUtils", "members/com.prilano.CBapp.content.overlays.ScrollableFrameOverlayView", "members/com.prilano.CBapp.utils.factories.ScrollerFactory", "members/com.prilano.CBapp.folioview.view.ScrollView2D", "members/com.prilano.CBapp.placeholder.SdcardBrowserActivity", "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", "members/com.prilano.CBapp.model.Section", "members/com.prilano.CBapp.library.operation.SectionDownload", "members/com.prilano.CBapp.library.operation.SectionUpdate", "members/com.prilano.CBapp.library.settings.SettingsActivity", "members/com.prilano.CBapp.jsapi.SettingsApi", "members/com.prilano.CBapp.library.settings.SettingsFragment", "members/com.prilano.CBapp.utils.SharedPreferencesFactory", "members/com.prilano.CBapp.signal.SignalFactory", "members/com.prilano.CBapp.library.operation.SignIn", "members/com.prilano.CBapp.library.operation.SignOut", "members/com.prilano.CBapp.utils.StorageLocation", "members/com.prilano.CBapp.utils.StorageLocationFactory", "members/com.prilano.CBapp.library.settings.StorageSelectorFragment", "members/com.nostra13.universalimageloader.utils.StorageUtils", "members/com.prilano.CBapp.webview.InAppBrowserFragment", "members/com.prilano.CBapp.instantviewing.InstantDownloadUtils", "members/com.prilano.CBapp.instantviewing.InstantViewingUtils", "members/com.prilano.CBapp.content.overlays.SlideshowAnimator", "members/com.prilano.CBapp.library.operation.StackDownloadManager", "members/com.prilano.CBapp.utils.factories.StreamFactory", "members/com.prilano.CBapp.model.Subscription", "members/com.prilano.CBapp.library.operation.Subscribe", "members/com.prilano.CBapp.jsapi.TransactionApi", "members/com.prilano.CBapp.utils.concurrent.ThreadUtils", "members/com.prilano.CBapp.folioview.toc.TocListAdapter", "members/com.prilano.CBapp.folioview.toc.TocListView", "members/com.prilano.CBapp.folioview.toc.TocListItemView", "members/com.prilano.CBapp.analytics.TrackerService", "members/com.prilano.CBapp.analytics.TrackerServiceUtils", "members/android.support.v4.util.TimeUtils", "members/com.prilano.CBapp.persistence.UpgradeHelper", "members/com.prilano.CBapp.analytics.overlays.VideoOverlayTracker", "members/com.prilano.CBapp.content.overlays.VideoOverlayView", "members/com.prilano.CBapp.folioview.model.VideoOverlayViewModel", "members/com.prilano.CBapp.folioview.controller.ViewControllerFactory", "members/com.adobe.dps.sdk.ViewerSdkService", "members/com.prilano.CBapp.utils.factories.ViewFactory", "members/com.prilano.CBapp.library.operation.ViewFolio", "members/com.prilano.CBapp.content.overlays.web.WebOverlayView", "members/com.prilano.CBapp.WebViewActivity", "members/com.prilano.CBapp.web.WebViewUtils" };
  private static final Class<?>[] STATIC_INJECTIONS = { BitmapFactory.class, FolioViewUtils.class, BaseFolioDownload.class, BaseSectionDownload.class, FolioArchive.class, Article.class, Folio.class, MuPdfLibrary.class, OtherFolioPart.class, Section.class, SignalingHashMap.class, SignalingArrayList.class, Subscription.class, ARApp.class };
  /**
   * No other modules are included, so any dependency these bindings request but do not provide,
   * such as SettingsService, must come from elsewhere in the same graph.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {  };

  public ApplicationModule$$ModuleAdapter() {
    // Arguments after the two arrays are, in order: overrides false (these bindings may not
    // replace others for the same key), includes, complete true (every dependency must resolve
    // when the graph is validated), and library true (bindings that no injected type uses are not
    // reported).
    super(INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  /**
   * The graph calls this when it is given the module class rather than a ready instance. The
   * no-argument constructor leaves the application field unset, so providers that read it need a
   * module built from the MainApplication constructor instead.
   */
  @Override protected ApplicationModule newModule() {
    return new ApplicationModule();
  }

  /**
   * Registers twelve bindings, all sharing the one module instance held by ModuleAdapter. Each key
   * must be the exact binary name of the requested type, because the graph matches on the string.
   * Application, MainApplication and Context are three keys whose providers all return the same
   * application object.
   */
  @Override public void getBindings(Map<String, Binding<?>> map) {
    map.put("android.app.Application", new ProvideApplicationProvidesAdapter(module));
    map.put("com.prilano.CBapp.MainApplication", new ProvideMainApplicationProvidesAdapter(module));
    map.put("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.put("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));
    map.put("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));
    map.put("com.prilano.CBapp.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));
    map.put("com.prilano.CBapp.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));
    map.put("com.prilano.CBapp.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
    map.put("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
    map.put("com.prilano.CBapp.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
    map.put("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
    map.put("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
  }

  /**
   * Provides an instance of {@code android.content.res.Resources} suitable for
   * this application.
   */
  public static final class ProvideResourcesProvidesAdapter extends Binding<Resources>
      implements Provider<Resources> {
    /**
     * The module whose provider method get() forwards to; fixed in the constructor and shared with
     * every other adapter of this class.
     */
    private final ApplicationModule module;

    public ProvideResourcesProvidesAdapter(ApplicationModule module) {
      // The arguments are the provision key, a null members key (this binding only provides and
      // injects no fields), singleton false, and the provider method name used in graph error
      // messages. Because it is not a singleton, each request calls provideResources again, which
      // asks the application for its Resources every time.
      super("android.content.res.Resources", null, false, "com.prilano.CBapp.ApplicationModule.provideResources()");
      this.module = module;
      // Marks the binding as library so the graph does not complain when no injected type asks for
      // Resources. Every adapter in this class sets the same flag.
      setLibrary(true);
    }

    @Override
    public Resources get() {
      return module.provideResources();
    }
  }

  /**
   * Provides the {@link ScheduledExecutorService} instance.
   */
  public static final class ProvideScheduledExecutorProvidesAdapter extends Binding<ScheduledExecutorService>
      implements Provider<ScheduledExecutorService> {
    private final ApplicationModule module;

    public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
      // Singleton true: the graph calls provideScheduledExecutor once and hands the same pool to
      // every requester. Without caching, each injection point would get its own new pool of six
      // threads.
      super("java.util.concurrent.ScheduledExecutorService", null, true, "com.prilano.CBapp.ApplicationModule.provideScheduledExecutor()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ScheduledExecutorService get() {
      // Only reached on the first request, because the graph caches singleton results.
      return module.provideScheduledExecutor();
    }
  }

  /**
   * Provides the {@link ImageLoader} instance.
   */
  public static final class ProvideImageLoaderProvidesAdapter extends Binding<ImageLoader>
      implements Provider<ImageLoader> {
    private final ApplicationModule module;

    public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
      // Singleton so the image loader is configured and initialised only once, no matter how many
      // types inject it.
      super("com.nostra13.universalimageloader.core.ImageLoader", null, true, "com.prilano.CBapp.ApplicationModule.provideImageLoader()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ImageLoader get() {
      return module.provideImageLoader();
    }
  }

  /**
   * Provides an instance of {@code android.content.Context} suitable for
   * this application.
   */
  public static final class ProvideContextProvidesAdapter extends Binding<Context>
      implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideContextProvidesAdapter(ApplicationModule module) {
      // Not a singleton, but each call returns the same application object, so caching would make
      // no difference to what requesters receive.
      super("android.content.Context", null, false, "com.prilano.CBapp.ApplicationModule.provideContext()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  /**
   * Provides the {@link ConnectivityManager} instance.
   */
  public static final class ProvideConnectivityManagerProvidesAdapter extends Binding<ConnectivityManager>
      implements Provider<ConnectivityManager> {
    private final ApplicationModule module;

    public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
      // Cached after the first lookup, so the system service is fetched from the application
      // context only once.
      super("android.net.ConnectivityManager", null, true, "com.prilano.CBapp.ApplicationModule.provideConnectivityManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ConnectivityManager get() {
      return module.provideConnectivityManager();
    }
  }

  /**
   * Provides an instance of {@code android.app.Application} suitable for
   * this application.
   */
  public static final class ProvideApplicationProvidesAdapter extends Binding<Application>
      implements Provider<Application> {
    private final ApplicationModule module;

    public ProvideApplicationProvidesAdapter(ApplicationModule module) {
      // Not cached. provideApplication simply returns the stored application, so repeated calls
      // give the same object anyway.
      super("android.app.Application", null, false, "com.prilano.CBapp.ApplicationModule.provideApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Application get() {
      return module.provideApplication();
    }
  }

  /**
   * Provides the {@link ApplicationOpenHelper} instance.
   */
  public static final class ProvidesApplicationOpenHelperProvidesAdapter extends Binding<ApplicationOpenHelper>
      implements Provider<ApplicationOpenHelper> {
    private final ApplicationModule module;
    /**
     * Filled in attach(); it stays null until the graph links this adapter, so get() must not run
     * before linking.
     */
    private Binding<Context> appContext;

    public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
      // Singleton true, so the ORMLite helper is obtained and member-injected only once per graph.
      super("com.prilano.CBapp.persistence.ApplicationOpenHelper", null, true, "com.prilano.CBapp.ApplicationModule.providesApplicationOpenHelper()");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Asks the linker for the Context binding. In this module that is
      // ProvideContextProvidesAdapter, which yields the application object.
      // ApplicationModule.class is passed as the requester and names it in the error if the key
      // cannot be resolved.
      appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
    }

    @Override
    public ApplicationOpenHelper get() {
      // Resolves the Context first and passes it into the provider, so the helper is always built
      // with the application context.
      return module.providesApplicationOpenHelper(appContext.get());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the Context binding as a provision dependency, not a members dependency, so the
      // graph can link and validate it before this binding is used.
      getBindings.add(appContext);
    }
  }

  /**
   * Provides an instance of {@code dagger.ObjectGraph} suitable for
   * this application.
   */
  public static final class ProvideGraphProvidesAdapter extends Binding<ObjectGraph>
      implements Provider<ObjectGraph> {
    private final ApplicationModule module;

    public ProvideGraphProvidesAdapter(ApplicationModule module) {
      // Not cached: each request calls provideGraph, which asks the application for its current
      // graph.
      super("dagger.ObjectGraph", null, false, "com.prilano.CBapp.ApplicationModule.provideGraph()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ObjectGraph get() {
      // The graph can thus hand out itself, letting injected objects look up further types at run
      // time.
      return module.provideGraph();
    }
  }

  /**
   * Provides an instance of {@code com.prilano.CBapp.MainApplication} suitable for
   * this application.
   */
  public static final class ProvideMainApplicationProvidesAdapter extends Binding<MainApplication>
      implements Provider<MainApplication> {
    private final ApplicationModule module;

    public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
      // Same object as the Application and Context bindings, but typed as MainApplication so that
      // members only it declares can be used without a cast.
      super("com.prilano.CBapp.MainApplication", null, false, "com.prilano.CBapp.ApplicationModule.provideMainApplication()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MainApplication get() {
      return module.provideMainApplication();
    }
  }

  /**
   * Provides the {@link DownloadManager} instance.
   */
  public static final class ProvideDownloadManagerProvidesAdapter extends Binding<DownloadManager>
      implements Provider<DownloadManager> {
    private final ApplicationModule module;

    public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
      // Singleton so every requester shares one download manager instance, and therefore one set
      // of downloads.
      super("com.prilano.CBapp.library.operation.DownloadManager", null, true, "com.prilano.CBapp.ApplicationModule.provideDownloadManager()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public DownloadManager get() {
      return module.provideDownloadManager();
    }
  }

  /**
   * Provides the {@link AuthenticationProvider} instance.
   */
  public static final class ProvideAuthenticationProviderProvidesAdapter extends Binding<AuthenticationProvider>
      implements Provider<AuthenticationProvider> {
    private final ApplicationModule module;
    /**
     * Filled in attach(). This module has no provider for SettingsService, so the linker must find
     * it elsewhere in the graph.
     */
    private Binding<SettingsService> settingsService;

    public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
      super("com.prilano.CBapp.auth.AuthenticationProvider", null, true, "com.prilano.CBapp.ApplicationModule.provideAuthenticationProvider()");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The request is made while the graph is linking, so a missing SettingsService binding is
      // reported then rather than on first use.
      settingsService = (Binding<SettingsService>) linker.requestBinding("com.prilano.CBapp.configuration.SettingsService", ApplicationModule.class);
    }

    @Override
    public AuthenticationProvider get() {
      // The choice between the two authentication implementations is made inside the provider.
      // Because this binding is a singleton, that choice is fixed by whatever the setting returns
      // on the first request.
      return module.provideAuthenticationProvider(settingsService.get());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Lets graph validation see that this binding needs SettingsService.
      getBindings.add(settingsService);
    }
  }

  /**
   * Provides the AnimatorSetFactory instance.
   */
  public static final class ProvideAnimatorSetFactoryProvidesAdapter extends Binding<AnimatorSetFactory>
      implements Provider<AnimatorSetFactory> {
    private final ApplicationModule module;

    public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
      // Singleton, so one AnimatorSetFactory instance is shared across the graph.
      super("com.prilano.CBapp.content.overlays.AnimatorSetFactory", null, true, "com.prilano.CBapp.ApplicationModule.provideAnimatorSetFactory()");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public AnimatorSetFactory get() {
      return module.provideAnimatorSetFactory();
    }
  }
}
