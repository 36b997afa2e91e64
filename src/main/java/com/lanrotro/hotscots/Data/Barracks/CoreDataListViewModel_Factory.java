/*
 * Supplies CoreDataListViewModel instances to the Dagger graph. create stores providers for the
 * repository interface and an Android Context. Each get() then resolves both and passes them to
 * newInstance, which calls the constructor in that same argument order.
 */
package com.lanrotro.hotscots.Data.Barracks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreDataListViewModel_Factory implements Factory<CoreDataListViewModel> {
  private final Provider<HotsCotsRepositoryInterface> hotscotsRepositoryProvider;

  private final Provider<Context> contextProvider;

  public CoreDataListViewModel_Factory(
      Provider<HotsCotsRepositoryInterface> hotscotsRepositoryProvider,
      Provider<Context> contextProvider) {
    this.hotscotsRepositoryProvider = hotscotsRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoreDataListViewModel get() {
    // Both providers are queried again on every call and this factory caches nothing, so each call
    // yields a new view model; whether the repository and Context are shared depends only on how
    // those providers are bound.
    return newInstance(hotscotsRepositoryProvider.get(), contextProvider.get());
  }

  public static CoreDataListViewModel_Factory create(
      Provider<HotsCotsRepositoryInterface> hotscotsRepositoryProvider,
      Provider<Context> contextProvider) {
    return new CoreDataListViewModel_Factory(hotscotsRepositoryProvider, contextProvider);
  }

  public static CoreDataListViewModel newInstance(HotsCotsRepositoryInterface hotscotsRepository,
      Context context) {
    return new CoreDataListViewModel(hotscotsRepository, context);
  }
}
