/*
 * Exposes DevViewModel_HiltModules.KeyModule.provide as a Factory<Boolean>. Because the factory
 * holds no state, create returns one shared instance from a lazily initialized nested holder.
 */
package com.lanrotro.hotscots.Data.Barracks;

import dagger.internal.Factory;

public final class DevViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DevViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DevViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DevViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DevViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
