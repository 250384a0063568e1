/*
 * Builds a PrefsManager from SharedPreferences. get() pulls the preferences from the injected
 * provider and passes them to AppModule.INSTANCE.prefsManager. Nothing is cached here, so each
 * get() asks the provider again and calls the module method again.
 */
package org.fensatro.app.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.fensatro.app.data.PrefsManager;

public final class AppModule_PrefsManagerFactory implements Factory<PrefsManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_PrefsManagerFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrefsManager get() {
    return prefsManager(sharedPreferencesProvider.get());
  }

  public static AppModule_PrefsManagerFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_PrefsManagerFactory(sharedPreferencesProvider);
  }

  /**
   * Lets callers that already hold SharedPreferences skip the provider. A null result from the
   * module is turned into a NullPointerException.
   */
  public static PrefsManager prefsManager(SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.prefsManager(sharedPreferences));
  }
}
