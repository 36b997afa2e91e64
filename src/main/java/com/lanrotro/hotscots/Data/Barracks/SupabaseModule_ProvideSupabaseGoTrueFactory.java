/*
 * Turns SupabaseModule.provideSupabaseGoTrue into a Factory<Auth>. create stores a SupabaseClient
 * provider. Each get() resolves the client and passes it to the singleton module's method, which
 * returns the Auth handle.
 */
package com.lanrotro.hotscots.Data.Barracks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.jan.supabase.SupabaseClient;
import io.github.jan.supabase.auth.Auth;

import javax.inject.Provider;

public final class SupabaseModule_ProvideSupabaseGoTrueFactory implements Factory<Auth> {
  private final Provider<SupabaseClient> clientProvider;

  public SupabaseModule_ProvideSupabaseGoTrueFactory(Provider<SupabaseClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Auth get() {
    return provideSupabaseGoTrue(clientProvider.get());
  }

  public static SupabaseModule_ProvideSupabaseGoTrueFactory create(
      Provider<SupabaseClient> clientProvider) {
    return new SupabaseModule_ProvideSupabaseGoTrueFactory(clientProvider);
  }

  public static Auth provideSupabaseGoTrue(SupabaseClient client) {
    // A null result from the module method throws at this point rather than being injected.
    return Preconditions.checkNotNullFromProvides(SupabaseModule.INSTANCE.provideSupabaseGoTrue(client));
  }
}
