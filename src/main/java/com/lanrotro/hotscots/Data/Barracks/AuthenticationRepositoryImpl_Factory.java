/*
 * Supplies AuthenticationRepositoryImpl instances to the Dagger graph. get() takes an Auth from
 * the held provider and hands it to newInstance, which calls the constructor, and create wraps a
 * provider so the graph can keep one factory and call get() when needed.
 */
package com.lanrotro.hotscots.Data.Barracks;

import dagger.internal.Factory;

import io.github.jan.supabase.auth.Auth;

import javax.inject.Provider;

public final class AuthenticationRepositoryImpl_Factory implements Factory<AuthenticationRepositoryImpl> {
  private final Provider<Auth> goTrueProvider;

  public AuthenticationRepositoryImpl_Factory(Provider<Auth> goTrueProvider) {
    this.goTrueProvider = goTrueProvider;
  }

  @Override
  public AuthenticationRepositoryImpl get() {
    return newInstance(goTrueProvider.get());
  }

  public static AuthenticationRepositoryImpl_Factory create(Provider<Auth> goTrueProvider) {
    return new AuthenticationRepositoryImpl_Factory(goTrueProvider);
  }

  public static AuthenticationRepositoryImpl newInstance(Auth goTrue) {
    return new AuthenticationRepositoryImpl(goTrue);
  }
}
