/*
 * Supplies the SupabaseClient: get() resolves a Context from its provider and passes it to
 * SupabaseModule.provideSupabaseClient. Whether calls share one client depends on the module and
 * the provider, not on this factory.
 */
package com.lanrotro.hotscots.Data.Barracks;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class SupabaseModule_ProvideSupabaseClientFactory implements Factory<SupabaseClient> {
  private final Provider<Context> contextProvider;

  public SupabaseModule_ProvideSupabaseClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SupabaseClient get() {
    return provideSupabaseClient(contextProvider.get());
  }

  public static SupabaseModule_ProvideSupabaseClientFactory create(Provider<Context> contextProvider) {
    return new SupabaseModule_ProvideSupabaseClientFactory(contextProvider);
  }

  public static SupabaseClient provideSupabaseClient(Context context) {
    // A null from the module becomes a NullPointerException here, so any code injected with the
    // client never sees null.
    return Preconditions.checkNotNullFromProvides(SupabaseModule.INSTANCE.provideSupabaseClient(context));
  }
}
