/*
 * Supplies DevViewModelRepositoryImpl instances from a Postgrest handle, a Storage handle and an
 * Android Context. create stores the three providers. Each get() resolves them and passes the
 * results to newInstance, which calls the constructor directly.
 */
package com.lanrotro.hotscots.Data.Barracks;

import android.content.Context;

import dagger.internal.Factory;

import io.github.jan.supabase.postgrest.Postgrest;
import io.github.jan.supabase.storage.Storage;

import javax.inject.Provider;

public final class DevViewModelRepositoryImpl_Factory implements Factory<DevViewModelRepositoryImpl> {
  private final Provider<Postgrest> postgrestProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<Context> contextProvider;

  public DevViewModelRepositoryImpl_Factory(Provider<Postgrest> postgrestProvider,
      Provider<Storage> storageProvider, Provider<Context> contextProvider) {
    this.postgrestProvider = postgrestProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevViewModelRepositoryImpl get() {
    // Providers are read fresh on every call and no repository is kept, so sharing a single
    // instance across callers depends on how this binding is scoped in the graph.
    return newInstance(postgrestProvider.get(), storageProvider.get(), contextProvider.get());
  }

  public static DevViewModelRepositoryImpl_Factory create(Provider<Postgrest> postgrestProvider,
      Provider<Storage> storageProvider, Provider<Context> contextProvider) {
    return new DevViewModelRepositoryImpl_Factory(postgrestProvider, storageProvider, contextProvider);
  }

  public static DevViewModelRepositoryImpl newInstance(Postgrest postgrest, Storage storage,
      Context context) {
    return new DevViewModelRepositoryImpl(postgrest, storage, context);
  }
}
