/*
 * Builds and wires OverlayFactory instances for the Dagger 1 object graph. The Linker first calls
 * attach, which looks up one binding for each of the fourteen collaborators by its fully qualified
 * class-name key. getDependencies then reports those same bindings to the graph. get and
 * injectMembers can only run after attach, because until then every binding field is null. get
 * creates the factory with its no-argument constructor and then copies one instance from each
 * binding into the factory's package-private fields.
 */
package com.prilano.CBapp.content.overlays;

import com.prilano.CBapp.content.MediaPlaybackManager;
import com.prilano.CBapp.content.RendererFactory;
import com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService;
import com.prilano.CBapp.folioview.controller.FolioViewUtils;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.image.BitmapFactory;
import com.prilano.CBapp.instantviewing.InstantViewingUtils;
import com.prilano.CBapp.pdf.PdfManager;
import com.prilano.CBapp.signal.SignalFactory;
import com.prilano.CBapp.utils.ActivityLifecycleService;
import com.prilano.CBapp.utils.BitmapUtils;
import com.prilano.CBapp.utils.MediaUtils;
import com.prilano.CBapp.utils.concurrent.BackgroundExecutor;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Serves three roles at once: a graph Binding, a Provider that creates new factories, and a
 * MembersInjector that fills an existing one.
 */
public final class OverlayFactory$$InjectAdapter extends Binding<OverlayFactory> implements MembersInjector<OverlayFactory>, Provider<OverlayFactory> {
  /**
   * Each Binding field stays null until attach runs, and each one pairs with the field of the same
   * name in OverlayFactory.
   */
  private Binding<RendererFactory> _rendererFactory;
  private Binding<FolioViewUtils> _folioViewUtils;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<PdfManager> _pdfManager;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<SignalFactory> _signalFactory;
  private Binding<ActivityLifecycleService> _activityLifecycleService;
  private Binding<OverlayBindingActionService> _bindingService;
  private Binding<BitmapUtils> _bitmapUtils;
  private Binding<BackgroundExecutor> _executor;
  private Binding<MediaPlaybackManager> _mediaManager;
  private Binding<MediaUtils> _mediaUtils;
  private Binding<InstantViewingUtils> _instantViewingUtils;

  public OverlayFactory$$InjectAdapter() {
    // The first key is the one used to provide the type, and the "members/" key is the one used
    // for field injection; the true flag matches the @Singleton annotation on OverlayFactory.
    super("com.prilano.CBapp.content.overlays.OverlayFactory", "members/com.prilano.CBapp.content.overlays.OverlayFactory", true, OverlayFactory.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Lookups go by string key, so renaming or moving any of these classes without changing its
    // key breaks the link. OverlayFactory.class is passed as the type requesting the binding.
    _rendererFactory = (Binding<RendererFactory>) linker.requestBinding("com.prilano.CBapp.content.RendererFactory", OverlayFactory.class);
    _folioViewUtils = (Binding<FolioViewUtils>) linker.requestBinding("com.prilano.CBapp.folioview.controller.FolioViewUtils", OverlayFactory.class);
    _bitmapFactory = (Binding<BitmapFactory>) linker.requestBinding("com.prilano.CBapp.image.BitmapFactory", OverlayFactory.class);
    _pdfManager = (Binding<PdfManager>) linker.requestBinding("com.prilano.CBapp.pdf.PdfManager", OverlayFactory.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.prilano.CBapp.folioview.model.FolioViewModel", OverlayFactory.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.prilano.CBapp.utils.concurrent.ThreadUtils", OverlayFactory.class);
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.prilano.CBapp.signal.SignalFactory", OverlayFactory.class);
    _activityLifecycleService = (Binding<ActivityLifecycleService>) linker.requestBinding("com.prilano.CBapp.utils.ActivityLifecycleService", OverlayFactory.class);
    _bindingService = (Binding<OverlayBindingActionService>) linker.requestBinding("com.prilano.CBapp.content.overlays.binding.OverlayBindingActionService", OverlayFactory.class);
    _bitmapUtils = (Binding<BitmapUtils>) linker.requestBinding("com.prilano.CBapp.utils.BitmapUtils", OverlayFactory.class);
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("com.prilano.CBapp.utils.concurrent.BackgroundExecutor", OverlayFactory.class);
    _mediaManager = (Binding<MediaPlaybackManager>) linker.requestBinding("com.prilano.CBapp.content.MediaPlaybackManager", OverlayFactory.class);
    _mediaUtils = (Binding<MediaUtils>) linker.requestBinding("com.prilano.CBapp.utils.MediaUtils", OverlayFactory.class);
    _instantViewingUtils = (Binding<InstantViewingUtils>) linker.requestBinding("com.prilano.CBapp.instantviewing.InstantViewingUtils", OverlayFactory.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every collaborator is a field dependency and none is a constructor argument, so getBindings
    // is left empty and all fourteen go into injectMembersBindings.
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_folioViewUtils);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_signalFactory);
    injectMembersBindings.add(_activityLifecycleService);
    injectMembersBindings.add(_bindingService);
    injectMembersBindings.add(_bitmapUtils);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_mediaManager);
    injectMembersBindings.add(_mediaUtils);
    injectMembersBindings.add(_instantViewingUtils);
  }

  @Override
  public OverlayFactory get() {
    // OverlayFactory must keep a constructor that takes no arguments, because the object is built
    // before any of its dependencies are available.
    OverlayFactory result = new OverlayFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OverlayFactory object) {
    // Each field is assigned directly, so OverlayFactory's injected fields must stay non-private
    // and in this package. Each get() call returns whatever its binding yields.
    object._rendererFactory = _rendererFactory.get();
    object._folioViewUtils = _folioViewUtils.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._pdfManager = _pdfManager.get();
    object._folioViewModel = _folioViewModel.get();
    object._threadUtils = _threadUtils.get();
    object._signalFactory = _signalFactory.get();
    object._activityLifecycleService = _activityLifecycleService.get();
    object._bindingService = _bindingService.get();
    object._bitmapUtils = _bitmapUtils.get();
    object._executor = _executor.get();
    object._mediaManager = _mediaManager.get();
    object._mediaUtils = _mediaUtils.get();
    object._instantViewingUtils = _instantViewingUtils.get();
  }
}
