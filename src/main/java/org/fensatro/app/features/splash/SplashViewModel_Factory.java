/*
 * Builds SplashViewModel instances from a PrefsManager provider and a CoroutineDispatchers
 * provider. create only stores the two providers. Each get call resolves both and passes them to
 * newInstance, which calls the constructor.
 */
package org.fensatro.app.features.splash;

import com.belralin.icutils.utils.CoroutineDispatchers;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.data.PrefsManager;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public SplashViewModel_Factory(Provider<PrefsManager> prefsManagerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public SplashViewModel get() {
    // Both providers are resolved on every call, so repeated calls yield separate view models
    // whose dependencies are shared only if their bindings make them shared.
    return newInstance(prefsManagerProvider.get(), dispatchersProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<PrefsManager> prefsManagerProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new SplashViewModel_Factory(prefsManagerProvider, dispatchersProvider);
  }

  public static SplashViewModel newInstance(PrefsManager prefsManager,
      CoroutineDispatchers dispatchers) {
    // Argument order must follow the SplashViewModel constructor.
    return new SplashViewModel(prefsManager, dispatchers);
  }
}
