/*
 * Builds FilterViewModel objects for Dagger by fetching a FilterManagerRepository from a stored
 * provider and passing it to the view model's constructor. Unlike the no-argument factory, create
 * returns a new factory wrapping each provider it is given.
 */
package com.lanrotro.hotscots.FilterManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<FilterManagerRepository> filterManagerRepositoryProvider;

  public FilterViewModel_Factory(
      Provider<FilterManagerRepository> filterManagerRepositoryProvider) {
    this.filterManagerRepositoryProvider = filterManagerRepositoryProvider;
  }

  @Override
  public FilterViewModel get() {
    // The provider is queried on each get call, so whether view models share one repository
    // depends on that provider's scoping.
    return newInstance(filterManagerRepositoryProvider.get());
  }

  public static FilterViewModel_Factory create(
      Provider<FilterManagerRepository> filterManagerRepositoryProvider) {
    return new FilterViewModel_Factory(filterManagerRepositoryProvider);
  }

  public static FilterViewModel newInstance(FilterManagerRepository filterManagerRepository) {
    return new FilterViewModel(filterManagerRepository);
  }
}
