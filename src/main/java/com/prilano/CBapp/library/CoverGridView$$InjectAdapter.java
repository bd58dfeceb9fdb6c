/*
 * Fills the four injected fields of a CoverGridView from the application's object graph. attach
 * looks up DeviceUtils, SettingsService, LibraryModel and AssetUtils by key. getDependencies
 * reports them for field injection, and injectMembers assigns each one. attach has to run before
 * injectMembers.
 */
package com.prilano.CBapp.library;

import com.prilano.CBapp.configuration.SettingsService;
import com.prilano.CBapp.library.model.LibraryModel;
import com.prilano.CBapp.utils.AssetUtils;
import com.prilano.CBapp.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView> implements MembersInjector<CoverGridView> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<AssetUtils> _assetUtils;

  public CoverGridView$$InjectAdapter() {
    // With a null provide key and no Provider, this binding never creates a grid view; the view's
    // own constructor asks the graph to inject into it.
    super(null, "members/com.prilano.CBapp.library.CoverGridView", false, com.prilano.CBapp.library.CoverGridView.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.prilano.CBapp.utils.DeviceUtils", com.prilano.CBapp.library.CoverGridView.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.prilano.CBapp.configuration.SettingsService", com.prilano.CBapp.library.CoverGridView.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.prilano.CBapp.library.model.LibraryModel", com.prilano.CBapp.library.CoverGridView.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.prilano.CBapp.utils.AssetUtils", com.prilano.CBapp.library.CoverGridView.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_libraryModel);
    // No supertype binding is requested, so nothing above CoverGridView in its class chain is
    // injected here.
    injectMembersBindings.add(_assetUtils);
  }

  @Override
  public void injectMembers(CoverGridView object) {
    object._deviceUtils = _deviceUtils.get();
    object._settingsService = _settingsService.get();
    object._libraryModel = _libraryModel.get();
    // Fields are assigned in the same order attach requested them.
    object._assetUtils = _assetUtils.get();
  }
}
