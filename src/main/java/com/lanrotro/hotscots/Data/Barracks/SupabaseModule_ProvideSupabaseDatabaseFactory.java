/*
 * Turns SupabaseModule.provideSupabaseDatabase into a Factory<Postgrest>. create stores a
 * SupabaseClient provider. Each get() resolves the client and passes it to the singleton module's
 * method, which returns the database handle.
 */
package com.lanrotro.hotscots.Data.Barracks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.jan.supabase.SupabaseClient;
import io.github.jan.supabase.postgrest.Postgrest;

import javax.inject.Provider;

public final class SupabaseModule_ProvideSupabaseDatabaseFactory implements Factory<Postgrest> {
  private final Provider<SupabaseClient> clientProvider;

  public SupabaseModule_ProvideSupabaseDatabaseFactory(Provider<SupabaseClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Postgrest get() {
    return provideSupabaseDatabase(clientProvider.get());
  }

  public static SupabaseModule_ProvideSupabaseDatabaseFactory create(
      Provider<SupabaseClient> clientProvider) {
    return new SupabaseModule_ProvideSupabaseDatabaseFactory(clientProvider);
  }

  public static Postgrest provideSupabaseDatabase(SupabaseClient client) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing Postgrest
    // fails here instead of later inside a consumer.
    return Preconditions.checkNotNullFromProvides(SupabaseModule.INSTANCE.provideSupabaseDatabase(client));
  }
}
