/*
 * Registers CoreDataListViewModel with Hilt's ViewModel lookup through two Dagger modules.
 * KeyModule adds the class to the key set of injectable view models. BindsModule maps the same
 * class key to the instance typed as ViewModel, so the two maps must use matching keys.
 */
package com.lanrotro.hotscots.Data.Barracks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CoreDataListViewModel_HiltModules {
  private CoreDataListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CoreDataListViewModel.class)
    public static boolean provide() {
      // The boolean value is never read for meaning; only the presence of the class key in the key
      // set matters.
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
    @LazyClassKey(CoreDataListViewModel.class)
    public abstract ViewModel binds(CoreDataListViewModel vm);
  }
}
