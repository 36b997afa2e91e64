/*
 * Dagger factory for Constants. get() takes a Context from the held provider on every call and
 * passes it to newInstance, so each call builds a new Constants; nothing is cached here.
 */
package com.lanrotro.hotscots;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Constants_Factory implements Factory<Constants> {
  private final Provider<Context> contextProvider;

  public Constants_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Constants get() {
    return newInstance(contextProvider.get());
  }

  public static Constants_Factory create(Provider<Context> contextProvider) {
    return new Constants_Factory(contextProvider);
  }

  public static Constants newInstance(Context context) {
    return new Constants(context);
  }
}
