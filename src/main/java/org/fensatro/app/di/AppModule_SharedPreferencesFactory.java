/*
 * Obtains SharedPreferences from the injected Context. get() pulls the Context from the provider
 * each time and passes it to AppModule.INSTANCE.sharedPreferences. A null result causes a
 * NullPointerException.
 */
package org.fensatro.app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> appProvider;

  public AppModule_SharedPreferencesFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return sharedPreferences(appProvider.get());
  }

  public static AppModule_SharedPreferencesFactory create(Provider<Context> appProvider) {
    return new AppModule_SharedPreferencesFactory(appProvider);
  }

  /**
   * A direct path for callers that already hold a Context.
   */
  public static SharedPreferences sharedPreferences(Context app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.sharedPreferences(app));
  }
}
