/*
 * Injects a SupabaseClient into a DeepLinkHandlerActivity. injectMembers asks the provider for a
 * client at call time and passes it to the static injectSupabaseClient, which does nothing but
 * assign the field.
 */
package com.lanrotro.hotscots;

import dagger.MembersInjector;

import io.github.jan.supabase.SupabaseClient;

import javax.inject.Provider;

public final class DeepLinkHandlerActivity_MembersInjector implements MembersInjector<DeepLinkHandlerActivity> {
  private final Provider<SupabaseClient> supabaseClientProvider;

  public DeepLinkHandlerActivity_MembersInjector(Provider<SupabaseClient> supabaseClientProvider) {
    this.supabaseClientProvider = supabaseClientProvider;
  }

  public static MembersInjector<DeepLinkHandlerActivity> create(
      Provider<SupabaseClient> supabaseClientProvider) {
    return new DeepLinkHandlerActivity_MembersInjector(supabaseClientProvider);
  }

  @Override
  public void injectMembers(DeepLinkHandlerActivity instance) {
    injectSupabaseClient(instance, supabaseClientProvider.get());
  }

  public static void injectSupabaseClient(DeepLinkHandlerActivity instance,
      SupabaseClient supabaseClient) {
    // This is a direct field write, so supabaseClient cannot be private. The field stays unset
    // until injectMembers has run.
    instance.supabaseClient = supabaseClient;
  }
}
