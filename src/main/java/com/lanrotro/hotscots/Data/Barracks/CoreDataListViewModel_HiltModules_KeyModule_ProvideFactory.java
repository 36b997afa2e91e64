/*
 * Exposes CoreDataListViewModel_HiltModules.KeyModule.provide as a Factory<Boolean>. The factory
 * has no state, so create returns one shared instance held in a nested holder class, which the JVM
 * initializes on first access.
 */
package com.lanrotro.hotscots.Data.Barracks;

import dagger.internal.Factory;

public final class CoreDataListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CoreDataListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CoreDataListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CoreDataListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoreDataListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
