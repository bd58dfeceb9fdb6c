package com.prilano.CBapp.web;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A binding of {@link com.prilano.CBapp.web.WebViewUtils} which uses Dagger to inject fields and the parameterless constructor.
 */
public final class WebViewUtils$$InjectAdapter extends Binding<WebViewUtils> implements Provider<WebViewUtils> {

  /**
   * Creates a binding of {@link com.prilano.CBapp.web.WebViewUtils}.
   */
  public WebViewUtils$$InjectAdapter() {
    // The true flag makes this a singleton binding, matching the @Singleton on WebViewUtils.
    super("com.prilano.CBapp.web.WebViewUtils", "members/com.prilano.CBapp.web.WebViewUtils", true, WebViewUtils.class);
  }

  /**
   * Returns an instance by injecting the fields of the parameterless constructor.
   */
  @Override public WebViewUtils get() {
    // There are no injected fields, so plain construction is enough.
    return new WebViewUtils();
  }
}
