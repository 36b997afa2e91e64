/*
 * Supplies DevViewModel instances by pairing a DevRepository with an Android Context. create
 * stores both providers. get() resolves them and passes them to newInstance, which calls the
 * constructor.
 */
package com.lanrotro.hotscots.Data.Barracks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevViewModel_Factory implements Factory<DevViewModel> {
  private final Provider<DevRepository> devRepositoryProvider;

  private final Provider<Context> contextProvider;

  public DevViewModel_Factory(Provider<DevRepository> devRepositoryProvider,
      Provider<Context> contextProvider) {
    this.devRepositoryProvider = devRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevViewModel get() {
    // A new view model is built on each call; nothing is cached in this factory.
    return newInstance(devRepositoryProvider.get(), contextProvider.get());
  }

  public static DevViewModel_Factory create(Provider<DevRepository> devRepositoryProvider,
      Provider<Context> contextProvider) {
    return new DevViewModel_Factory(devRepositoryProvider, contextProvider);
  }

  public static DevViewModel newInstance(DevRepository devRepository, Context context) {
    return new DevViewModel(devRepository, context);
  }
}
