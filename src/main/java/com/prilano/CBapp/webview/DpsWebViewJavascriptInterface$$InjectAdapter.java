package com.prilano.CBapp.webview;

import com.prilano.CBapp.folioview.controller.NavigationController;
import com.prilano.CBapp.utils.ExternalIntentHandler;
import com.prilano.CBapp.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding of {@link com.prilano.CBapp.webview.DpsWebViewJavascriptInterface} which uses Dagger to inject fields.
 */
public final class DpsWebViewJavascriptInterface$$InjectAdapter extends Binding<DpsWebViewJavascriptInterface> implements MembersInjector<DpsWebViewJavascriptInterface> {
  private Binding<NavigationController> _navigationController;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<ThreadUtils> _threadUtils;

  /**
   * Creates a binding of {@link com.prilano.CBapp.webview.DpsWebViewJavascriptInterface}.
   */
  public DpsWebViewJavascriptInterface$$InjectAdapter() {
    // A null provide key makes this a members-only binding. It fills fields of an instance built
    // through its own constructor.
    super(null, "members/com.prilano.CBapp.webview.DpsWebViewJavascriptInterface", false, DpsWebViewJavascriptInterface.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Dependencies are resolved by fully qualified class name, so renaming or moving one of these
    // classes needs the matching string changed here.
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.prilano.CBapp.folioview.controller.NavigationController", DpsWebViewJavascriptInterface.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.prilano.CBapp.utils.ExternalIntentHandler", DpsWebViewJavascriptInterface.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.prilano.CBapp.utils.concurrent.ThreadUtils", DpsWebViewJavascriptInterface.class);
  }

  /**
   * Used internally gather the dependency bindings for dagger validation.
   */
  @Override @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are reported so that graph validation sees every dependency of this
    // class.
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_threadUtils);
  }

  /**
   * Injects any {@literal @}Inject fields of the specified instance with
   * their values.
   */
  @Override public void injectMembers(DpsWebViewJavascriptInterface object) {
    // Whether each get() returns a shared or a new instance depends on how that binding is scoped.
    object._navigationController = _navigationController.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._threadUtils = _threadUtils.get();
  }
}
