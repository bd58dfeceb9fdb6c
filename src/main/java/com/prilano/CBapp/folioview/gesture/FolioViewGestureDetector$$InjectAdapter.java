/*
 * Dagger binding that builds the gesture detector. attach() asks the linker for the Context and
 * FolioViewGestureListener bindings, and getDependencies() reports both as constructor
 * dependencies. get() then passes their values to the constructor, so attach() must run before
 * get().
 */
package com.prilano.CBapp.folioview.gesture;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code members/com.prilano.CBapp.folioview.gesture.FolioViewGestureDetector}
 */
public final class FolioViewGestureDetector$$InjectAdapter extends Binding<FolioViewGestureDetector> implements Provider<FolioViewGestureDetector> {
  private Binding<Context> context;
  private Binding<FolioViewGestureListener> listener;

  public FolioViewGestureDetector$$InjectAdapter() {
    // The true argument marks this as a singleton binding, matching the class's @Singleton
    // annotation.
    super("com.prilano.CBapp.folioview.gesture.FolioViewGestureDetector", "members/com.prilano.CBapp.folioview.gesture.FolioViewGestureDetector", true, FolioViewGestureDetector.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", FolioViewGestureDetector.class);
    listener = (Binding<FolioViewGestureListener>) linker.requestBinding("com.prilano.CBapp.folioview.gesture.FolioViewGestureListener", FolioViewGestureDetector.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(listener);
  }

  @Override
  public FolioViewGestureDetector get() {
    // Builds a new detector on each call; any single shared instance depends on the singleton flag
    // set above.
    return new FolioViewGestureDetector(context.get(), listener.get());
  }

}
