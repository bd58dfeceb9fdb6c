/*
 * Injects six dependencies into the fields of an OpenLinkActionTask through Dagger's runtime
 * binding API. The linker first calls attach, which looks up one binding per dependency by its
 * fully qualified type key. getDependencies then reports all six as member-injection dependencies,
 * and injectMembers copies each binding's value into the matching field. attach has to run before
 * injectMembers, because the binding fields start out null.
 */
package com.prilano.CBapp.content.overlays.binding;

import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.folioview.controller.NavigationController;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.utils.ExternalIntentHandler;
import com.prilano.CBapp.utils.FileUtils;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OverlayActionTasks$OpenLinkActionTask$$InjectAdapter extends Binding<OverlayActionTasks.OpenLinkActionTask> implements MembersInjector<OverlayActionTasks.OpenLinkActionTask> {
  private Binding<NavigationController> _navigationController;
  private Binding<TrackerService> _trackerService;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<FileUtils> _fileUtils;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<ThreadUtils> _threadUtils;

  /**
   * A null provider key with a members key makes this a fields-only binding: it fills an existing
   * task and never constructs one.
   */
  public OverlayActionTasks$OpenLinkActionTask$$InjectAdapter() {
    super(null, "members/com.prilano.CBapp.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", NOT_SINGLETON, OverlayActionTasks.OpenLinkActionTask.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The task class is passed as the requester so that the linker can name it if a key cannot be
    // resolved.
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.prilano.CBapp.folioview.controller.NavigationController", OverlayActionTasks.OpenLinkActionTask.class);
    _trackerService = (Binding<TrackerService>) linker.requestBinding("com.prilano.CBapp.analytics.TrackerService", OverlayActionTasks.OpenLinkActionTask.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.prilano.CBapp.utils.ExternalIntentHandler", OverlayActionTasks.OpenLinkActionTask.class);
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("com.prilano.CBapp.utils.FileUtils", OverlayActionTasks.OpenLinkActionTask.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.prilano.CBapp.folioview.model.FolioViewModel", OverlayActionTasks.OpenLinkActionTask.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.prilano.CBapp.utils.concurrent.ThreadUtils", OverlayActionTasks.OpenLinkActionTask.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left untouched because the task is never constructed through this binding;
    // only field injection depends on these six.
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_trackerService);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
  }

  @Override
  public void injectMembers(OverlayActionTasks.OpenLinkActionTask object) {
    // get() is called on every injection, so each task receives whatever its type's own binding
    // supplies at that moment.
    object._navigationController = _navigationController.get();
    object._trackerService = _trackerService.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._fileUtils = _fileUtils.get();
    object._folioViewModel = _folioViewModel.get();
    object._threadUtils = _threadUtils.get();
  }
}
