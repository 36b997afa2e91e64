/*
 * Supplies Storage from a SupabaseClient: each get() resolves the client provider and passes the
 * client to SupabaseModule.provideSupabaseStorage. The repository's storage field gets its value
 * through this path.
 */
package com.lanrotro.hotscots.Data.Barracks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.github.jan.supabase.SupabaseClient;
import io.github.jan.supabase.storage.Storage;

import javax.inject.Provider;

public final class SupabaseModule_ProvideSupabaseStorageFactory implements Factory<Storage> {
  private final Provider<SupabaseClient> clientProvider;

  public SupabaseModule_ProvideSupabaseStorageFactory(Provider<SupabaseClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public Storage get() {
    return provideSupabaseStorage(clientProvider.get());
  }

  public static SupabaseModule_ProvideSupabaseStorageFactory create(
      Provider<SupabaseClient> clientProvider) {
    return new SupabaseModule_ProvideSupabaseStorageFactory(clientProvider);
  }

  public static Storage provideSupabaseStorage(SupabaseClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never returns a null Storage.
    return Preconditions.checkNotNullFromProvides(SupabaseModule.INSTANCE.provideSupabaseStorage(client));
  }
}
