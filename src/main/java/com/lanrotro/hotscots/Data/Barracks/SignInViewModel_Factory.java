/*
 * Supplies SignInViewModel instances from an AuthenticationRepository. create stores the provider.
 * get() resolves it and passes it to newInstance, which calls the constructor.
 */
package com.lanrotro.hotscots.Data.Barracks;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public SignInViewModel_Factory(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // The provider is queried on every call, so each view model gets whatever repository the graph
    // binds, shared or not.
    return newInstance(authenticationRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(
      Provider<AuthenticationRepository> authenticationRepositoryProvider) {
    return new SignInViewModel_Factory(authenticationRepositoryProvider);
  }

  public static SignInViewModel newInstance(
      AuthenticationRepository authenticationRepository) {
    return new SignInViewModel(authenticationRepository);
  }
}
