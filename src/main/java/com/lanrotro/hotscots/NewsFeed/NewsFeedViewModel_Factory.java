/*
 * Builds NewsFeedViewModel objects for Dagger from a NewsFeedRepository provider and a Context
 * provider. create wraps the two providers in a new factory. Each get call resolves both providers
 * and passes the values to newInstance, which calls the view model constructor directly.
 */
package com.lanrotro.hotscots.NewsFeed;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsFeedViewModel_Factory implements Factory<NewsFeedViewModel> {
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  private final Provider<Context> contextProvider;

  public NewsFeedViewModel_Factory(Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<Context> contextProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsFeedViewModel get() {
    // The repository is taken from its provider on each call, so one repository is shared across
    // view models only if that provider is scoped.
    return newInstance(newsFeedRepositoryProvider.get(), contextProvider.get());
  }

  public static NewsFeedViewModel_Factory create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider, Provider<Context> contextProvider) {
    return new NewsFeedViewModel_Factory(newsFeedRepositoryProvider, contextProvider);
  }

  public static NewsFeedViewModel newInstance(NewsFeedRepository newsFeedRepository,
      Context context) {
    return new NewsFeedViewModel(newsFeedRepository, context);
  }
}
