/*
 * Builds NewsFeedViewModelRepositoryImpl objects for Dagger from two providers, one for the
 * Supabase Postgrest client and one for an Android Context. create stores both providers in a new
 * factory. get resolves each provider and hands the results to newInstance, which calls the
 * repository constructor.
 */
package com.lanrotro.hotscots.NewsFeed;

import android.content.Context;

import dagger.internal.Factory;

import io.github.jan.supabase.postgrest.Postgrest;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsFeedViewModelRepositoryImpl_Factory implements Factory<NewsFeedViewModelRepositoryImpl> {
  private final Provider<Postgrest> postgrestProvider;

  private final Provider<Context> contextProvider;

  public NewsFeedViewModelRepositoryImpl_Factory(Provider<Postgrest> postgrestProvider,
      Provider<Context> contextProvider) {
    this.postgrestProvider = postgrestProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsFeedViewModelRepositoryImpl get() {
    // Both providers are queried anew on every call, in Postgrest-then-Context order to match the
    // constructor's parameter order.
    return newInstance(postgrestProvider.get(), contextProvider.get());
  }

  public static NewsFeedViewModelRepositoryImpl_Factory create(
      Provider<Postgrest> postgrestProvider, Provider<Context> contextProvider) {
    return new NewsFeedViewModelRepositoryImpl_Factory(postgrestProvider, contextProvider);
  }

  public static NewsFeedViewModelRepositoryImpl newInstance(Postgrest postgrest, Context context) {
    return new NewsFeedViewModelRepositoryImpl(postgrest, context);
  }
}
