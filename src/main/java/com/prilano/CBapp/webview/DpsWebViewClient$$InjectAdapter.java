package com.prilano.CBapp.webview;

import com.prilano.CBapp.folioview.controller.NavigationController;
import com.prilano.CBapp.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding of {@link com.prilano.CBapp.webview.DpsWebViewClient} which uses Dagger to inject fields and the parameterless constructor.
 */
public final class DpsWebViewClient$$InjectAdapter extends Binding<DpsWebViewClient> implements MembersInjector<DpsWebViewClient>, Provider<DpsWebViewClient> {
  private Binding<NetworkUtils> _networkUtils;
  private Binding<NavigationController> _navigationController;

  /**
   * Creates a binding of {@link com.prilano.CBapp.webview.DpsWebViewClient}.
   */
  public DpsWebViewClient$$InjectAdapter() {
    // The false flag means this is not a singleton, so each get() builds a new client.
    super("com.prilano.CBapp.webview.DpsWebViewClient", "members/com.prilano.CBapp.webview.DpsWebViewClient", false, DpsWebViewClient.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Bindings are looked up by fully qualified class name, with DpsWebViewClient named as the
    // class that requires them.
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.prilano.CBapp.utils.NetworkUtils", DpsWebViewClient.class);
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.prilano.CBapp.folioview.controller.NavigationController", DpsWebViewClient.class);
  }

  /**
   * Used internally gather the dependency bindings for dagger validation.
   */
  @Override @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_navigationController);
  }

  /**
   * Returns an instance by injecting the fields of the parameterless constructor.
   */
  @Override public DpsWebViewClient get() {
    // The constructor already injects from the application graph, and injectMembers then sets both
    // fields again from these bindings.
    DpsWebViewClient result = new DpsWebViewClient();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}Inject fields of the specified instance with
   * their values.
   */
  @Override public void injectMembers(DpsWebViewClient object) {
    // attach must have run before this, or the bindings are still null.
    object._networkUtils = _networkUtils.get();
    object._navigationController = _navigationController.get();
  }
}
