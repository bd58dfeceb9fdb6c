package com.prilano.CBapp.image;

import com.prilano.CBapp.utils.DeviceUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

/**
 * A binding representing static field injection.
 *
 * @see BitmapFactory
 * @generated
 */
public final class BitmapFactory$$StaticInjection extends StaticInjection {
  private Binding<DeviceUtils> _deviceUtils;

  public BitmapFactory$$StaticInjection() {
  }

  @Override public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.prilano.CBapp.utils.DeviceUtils", BitmapFactory.class);
  }

  @Override public void inject() {
    BitmapFactory._deviceUtils = _deviceUtils.get();
  }
}
