package com.prilano.CBapp.image;

import com.prilano.CBapp.configuration.SettingsService;
import com.prilano.CBapp.content.MemoryManager;
import com.prilano.CBapp.folioview.model.FolioViewModel;
import com.prilano.CBapp.instantviewing.InstantViewingUtils;
import com.prilano.CBapp.utils.BitmapUtils;
import com.prilano.CBapp.utils.FileUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing mutual dependencies between BitmapFactory and its members.
 *
 * @see BitmapFactory
 * @generated
 */
public final class BitmapFactory$$InjectAdapter extends Binding<BitmapFactory> implements MembersInjector<BitmapFactory>, Provider<BitmapFactory> {
  private Binding<FileUtils> _fileUtils;
  private Binding<SettingsService> _settingService;
  private Binding<BitmapUtils> _bitmapUtils;
  private Binding<BitmapPool> _bitmapPool;
  private Binding<FolioViewModel> _model;
  private Binding<InstantViewingUtils> _instantViewingUtils;
  private Binding<MemoryManager> _memoryManager;

  public BitmapFactory$$InjectAdapter() {
    super("com.prilano.CBapp.image.BitmapFactory", "members/com.prilano.CBapp.image.BitmapFactory", true, BitmapFactory.class);
  }

  @Override public void attach(Linker linker) {
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("com.prilano.CBapp.utils.FileUtils", BitmapFactory.class);
    _settingService = (Binding<SettingsService>) linker.requestBinding("com.prilano.CBapp.configuration.SettingsService", BitmapFactory.class);
    _bitmapUtils = (Binding<BitmapUtils>) linker.requestBinding("com.prilano.CBapp.utils.BitmapUtils", BitmapFactory.class);
    _bitmapPool = (Binding<BitmapPool>) linker.requestBinding("com.prilano.CBapp.image.BitmapPool", BitmapFactory.class);
    _model = (Binding<FolioViewModel>) linker.requestBinding("com.prilano.CBapp.folioview.model.FolioViewModel", BitmapFactory.class);
    _instantViewingUtils = (Binding<InstantViewingUtils>) linker.requestBinding("com.prilano.CBapp.instantviewing.InstantViewingUtils", BitmapFactory.class);
    _memoryManager = (Binding<MemoryManager>) linker.requestBinding("com.prilano.CBapp.content.MemoryManager", BitmapFactory.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_settingService);
    injectMembersBindings.add(_bitmapUtils);
    injectMembersBindings.add(_bitmapPool);
    injectMembersBindings.add(_model);
    injectMembersBindings.add(_instantViewingUtils);
    injectMembersBindings.add(_memoryManager);
  }

  @Override public BitmapFactory get() {
    BitmapFactory result = new BitmapFactory();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BitmapFactory object) {
    object._fileUtils = _fileUtils.get();
    object._settingService = _settingService.get();
    object._bitmapUtils = _bitmapUtils.get();
    object._bitmapPool = _bitmapPool.get();
    object._model = _model.get();
    object._instantViewingUtils = _instantViewingUtils.get();
    object._memoryManager = _memoryManager.get();
  }

}
