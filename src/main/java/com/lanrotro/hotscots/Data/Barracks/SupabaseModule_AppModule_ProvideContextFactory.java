/*
 * Supplies the Android Context for injection: each get() asks the Application provider for its
 * current instance and passes it to SupabaseModule.AppModule.provideContext. create and the
 * constructor only store the provider, so nothing is resolved until get() runs.
 */
package com.lanrotro.hotscots.Data.Barracks;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupabaseModule_AppModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public SupabaseModule_AppModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static SupabaseModule_AppModule_ProvideContextFactory create(
      Provider<Application> applicationProvider) {
    return new SupabaseModule_AppModule_ProvideContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out a null Context.
    return Preconditions.checkNotNullFromProvides(SupabaseModule.AppModule.INSTANCE.provideContext(application));
  }
}
