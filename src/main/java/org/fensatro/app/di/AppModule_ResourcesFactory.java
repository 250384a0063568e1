/*
 * Derives Resources from the injected Context. get() reads the Context from the provider, then
 * calls AppModule.INSTANCE.resources, checking the result for null.
 */
package org.fensatro.app.di;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ResourcesFactory implements Factory<Resources> {
  private final Provider<Context> appProvider;

  public AppModule_ResourcesFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Resources get() {
    return resources(appProvider.get());
  }

  public static AppModule_ResourcesFactory create(Provider<Context> appProvider) {
    return new AppModule_ResourcesFactory(appProvider);
  }

  /**
   * Calls the module directly with a given Context and does not consult the provider.
   */
  public static Resources resources(Context app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.resources(app));
  }
}
