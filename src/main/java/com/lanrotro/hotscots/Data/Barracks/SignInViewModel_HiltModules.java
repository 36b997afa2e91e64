/*
 * Registers SignInViewModel with Hilt's ViewModel lookup. KeyModule adds its class to the key set
 * of injectable view models, and BindsModule maps the same class key to the instance typed as
 * ViewModel.
 */
package com.lanrotro.hotscots.Data.Barracks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SignInViewModel.class)
    public static boolean provide() {
      // The returned value carries no meaning; the class key entry itself is what counts.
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
    @LazyClassKey(SignInViewModel.class)
    public abstract ViewModel binds(SignInViewModel vm);
  }
}
