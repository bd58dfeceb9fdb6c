/*
 * Injects the seven API fields of a ReadingApiMediator and then its JsApiMediator fields, through
 * Dagger's Binding and MembersInjector types. attach looks up each dependency by key from the
 * Linker. getDependencies reports all of them as field-injection dependencies. injectMembers reads
 * each binding and assigns the result. attach must run before injectMembers, because until then
 * every binding field is null.
 */
package com.prilano.CBapp.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator> implements MembersInjector<ReadingApiMediator> {
  private Binding<TransactionApi> _transactionApi;
  private Binding<DialogApi> _dialogApi;
  private Binding<DeviceApi> _deviceApi;
  private Binding<ConfigurationApi> _configurationApi;
  private Binding<AnalyticsApi> _analyticsApi;
  private Binding<ReadingApi> _readingApi;
  private Binding<FolioDataApi> _folioDataApi;
  private Binding<JsApiMediator> supertype;

  public ReadingApiMediator$$InjectAdapter() {
    // The provide key is null and the class implements no Provider, so this binding never
    // constructs a mediator. It can only fill the fields of one built elsewhere, such as one
    // constructed with its WebView.
    super(null, "members/com.prilano.CBapp.jsapi.ReadingApiMediator", false, com.prilano.CBapp.jsapi.ReadingApiMediator.class);
  }

  @Override
  public void attach(Linker linker) {
    _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.prilano.CBapp.jsapi.TransactionApi", com.prilano.CBapp.jsapi.ReadingApiMediator.class);
    _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.prilano.CBapp.jsapi.DialogApi", com.prilano.CBapp.jsapi.ReadingApiMediator.class);
    _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.prilano.CBapp.jsapi.DeviceApi", com.prilano.CBapp.jsapi.ReadingApiMediator.class);
    _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.prilano.CBapp.jsapi.ConfigurationApi", com.prilano.CBapp.jsapi.ReadingApiMediator.class);
    _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.prilano.CBapp.jsapi.AnalyticsApi", com.prilano.CBapp.jsapi.ReadingApiMediator.class);
    _readingApi = (Binding<ReadingApi>) linker.requestBinding("com.prilano.CBapp.jsapi.ReadingApi", com.prilano.CBapp.jsapi.ReadingApiMediator.class);
    _folioDataApi = (Binding<FolioDataApi>) linker.requestBinding("com.prilano.CBapp.jsapi.FolioDataApi", com.prilano.CBapp.jsapi.ReadingApiMediator.class);
    // The "members/" key requests the base class's field injector rather than a provider of a
    // JsApiMediator, so the inherited fields are filled by that binding.
    supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.prilano.CBapp.jsapi.JsApiMediator", com.prilano.CBapp.jsapi.ReadingApiMediator.class, false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_transactionApi);
    injectMembersBindings.add(_dialogApi);
    injectMembersBindings.add(_deviceApi);
    injectMembersBindings.add(_configurationApi);
    injectMembersBindings.add(_analyticsApi);
    injectMembersBindings.add(_readingApi);
    injectMembersBindings.add(_folioDataApi);
    // All eight bindings go into injectMembersBindings and none into getBindings, since nothing
    // here is built through a constructor.
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(ReadingApiMediator object) {
    object._transactionApi = _transactionApi.get();
    object._dialogApi = _dialogApi.get();
    object._deviceApi = _deviceApi.get();
    object._configurationApi = _configurationApi.get();
    object._analyticsApi = _analyticsApi.get();
    object._readingApi = _readingApi.get();
    object._folioDataApi = _folioDataApi.get();
    // The base class's fields are filled last, after this class's seven fields are set.
    supertype.injectMembers(object);
  }
}
