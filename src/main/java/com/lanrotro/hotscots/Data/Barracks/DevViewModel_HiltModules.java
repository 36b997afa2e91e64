/*
 * Registers DevViewModel with Hilt's ViewModel lookup through two Dagger modules. KeyModule puts
 * the class into the key set of injectable view models, and BindsModule maps the same class key to
 * the instance typed as ViewModel. Both modules must use the same key.
 */
package com.lanrotro.hotscots.Data.Barracks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DevViewModel_HiltModules {
  private DevViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(DevViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(DevViewModel.class)
    public abstract ViewModel binds(DevViewModel vm);
  }
}
