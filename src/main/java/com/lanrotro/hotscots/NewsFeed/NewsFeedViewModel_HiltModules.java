/*
 * Registers NewsFeedViewModel with Hilt. BindsModule binds the view model into Hilt's view-model
 * map under its class key. KeyModule adds that same class key to the key set with a true value.
 */
package com.lanrotro.hotscots.NewsFeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsFeedViewModel_HiltModules {
  private NewsFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(NewsFeedViewModel.class)
    public abstract ViewModel binds(NewsFeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(NewsFeedViewModel.class)
    public static boolean provide() {
      // Only the key matters here; the returned true is a fixed placeholder value.
      return true;
    }
  }
}
