package com.prilano.CBapp.webview;

import com.prilano.CBapp.analytics.TrackerService;
import com.prilano.CBapp.folioview.gesture.OnGestureListener;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding of {@link com.prilano.CBapp.webview.DpsWebViewGestureListener} which uses Dagger to inject fields.
 */
public final class DpsWebViewGestureListener$$InjectAdapter extends Binding<DpsWebViewGestureListener> implements MembersInjector<DpsWebViewGestureListener> {
  private Binding<TrackerService> _trackerService;
  private Binding<OnGestureListener.SimpleOnGestureListener> supertype;

  /**
   * Creates a binding of {@link com.prilano.CBapp.webview.DpsWebViewGestureListener}.
   */
  public DpsWebViewGestureListener$$InjectAdapter() {
    // A null provide key makes this a members-only binding. Dagger fills fields of an existing
    // instance but never creates one, since the class has no @Inject constructor.
    super(null, "members/com.prilano.CBapp.webview.DpsWebViewGestureListener", false, DpsWebViewGestureListener.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    _trackerService = (Binding<TrackerService>) linker.requestBinding("com.prilano.CBapp.analytics.TrackerService", DpsWebViewGestureListener.class);
    // The supertype binding is requested so that @Inject fields declared in
    // SimpleOnGestureListener are filled too.
    supertype = (Binding<OnGestureListener.SimpleOnGestureListener>) linker.requestBinding("members/com.prilano.CBapp.folioview.gesture.OnGestureListener$SimpleOnGestureListener", DpsWebViewGestureListener.class, false, true);
  }

  /**
   * Used internally gather the dependency bindings for dagger validation.
   */
  @Override @SuppressWarnings("unchecked")
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_trackerService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any {@literal @}Inject fields of the specified instance with
   * their values.
   */
  @Override public void injectMembers(DpsWebViewGestureListener object) {
    object._trackerService = _trackerService.get();
    // Fields of this class are set first, then those of the superclass.
    supertype.injectMembers(object);
  }
}
