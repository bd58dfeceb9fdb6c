/*
 * Builds SettingsApi instances for Dagger. get constructs one with the TrackerService taken from
 * its binding and then runs injectMembers, which only delegates to the JsApiService members
 * binding because SettingsApi has no injected fields of its own. attach must have run first.
 */
package com.prilano.CBapp.jsapi;

import com.prilano.CBapp.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi> implements MembersInjector<SettingsApi>, Provider<SettingsApi> {
  private Binding<TrackerService> trackerService;
  private Binding<JsApiService> supertype;

  public SettingsApi$$InjectAdapter() {
    super("com.prilano.CBapp.jsapi.SettingsApi", "members/com.prilano.CBapp.jsapi.SettingsApi", false, com.prilano.CBapp.jsapi.SettingsApi.class);
  }

  @Override
  public void attach(Linker linker) {
    trackerService = (Binding<TrackerService>) linker.requestBinding("com.prilano.CBapp.analytics.TrackerService", com.prilano.CBapp.jsapi.SettingsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.prilano.CBapp.jsapi.JsApiService", com.prilano.CBapp.jsapi.SettingsApi.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The tracker is listed under getBindings because its value is passed to the constructor,
    // while the supertype is listed for field injection only.
    getBindings.add(trackerService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SettingsApi get() {
    SettingsApi result = new SettingsApi(trackerService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SettingsApi object) {
    supertype.injectMembers(object);
  }
}
