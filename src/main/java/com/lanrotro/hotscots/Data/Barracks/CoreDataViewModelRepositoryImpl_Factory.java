/*
 * Supplies CoreDataViewModelRepositoryImpl instances from four dependencies: a Postgrest database
 * handle, a Storage handle, the SupabaseClient and an Android Context. The graph keeps the one
 * factory that create makes. Each get() fetches all four from their providers and forwards them to
 * newInstance, which calls the constructor.
 */
package com.lanrotro.hotscots.Data.Barracks;

import android.content.Context;

import dagger.internal.Factory;

import io.github.jan.supabase.SupabaseClient;
import io.github.jan.supabase.postgrest.Postgrest;
import io.github.jan.supabase.storage.Storage;

import javax.inject.Provider;

public final class CoreDataViewModelRepositoryImpl_Factory implements Factory<CoreDataViewModelRepositoryImpl> {
  private final Provider<Postgrest> postgrestProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<SupabaseClient> supabaseProvider;

  private final Provider<Context> contextProvider;

  public CoreDataViewModelRepositoryImpl_Factory(Provider<Postgrest> postgrestProvider,
      Provider<Storage> storageProvider, Provider<SupabaseClient> supabaseProvider,
      Provider<Context> contextProvider) {
    this.postgrestProvider = postgrestProvider;
    this.storageProvider = storageProvider;
    this.supabaseProvider = supabaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoreDataViewModelRepositoryImpl get() {
    // Each provider is queried once per call, in the constructor's parameter order, and nothing is
    // cached here, so two calls give two separate repositories built from whatever those providers
    // return.
    return newInstance(postgrestProvider.get(), storageProvider.get(), supabaseProvider.get(), contextProvider.get());
  }

  public static CoreDataViewModelRepositoryImpl_Factory create(
      Provider<Postgrest> postgrestProvider, Provider<Storage> storageProvider,
      Provider<SupabaseClient> supabaseProvider, Provider<Context> contextProvider) {
    return new CoreDataViewModelRepositoryImpl_Factory(postgrestProvider, storageProvider, supabaseProvider, contextProvider);
  }

  public static CoreDataViewModelRepositoryImpl newInstance(Postgrest postgrest, Storage storage,
      SupabaseClient supabase, Context context) {
    // Argument order must match the constructor: database, storage, client, context.
    return new CoreDataViewModelRepositoryImpl(postgrest, storage, supabase, context);
  }
}
