/*
 * Builds the application CoroutineScope. get() fetches a CoroutineDispatchers from the provider
 * and passes it to AppModule.INSTANCE.provideApplicationCoroutineScope. No scope is stored here,
 * so every get() call asks the module for a scope again.
 */
package org.fensatro.app.di;

import com.belralin.icutils.utils.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ProvideApplicationCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public AppModule_ProvideApplicationCoroutineScopeFactory(
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    return provideApplicationCoroutineScope(dispatchersProvider.get());
  }

  public static AppModule_ProvideApplicationCoroutineScopeFactory create(
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new AppModule_ProvideApplicationCoroutineScopeFactory(dispatchersProvider);
  }

  /**
   * A static entry point for callers that already hold the dispatchers. A null scope from the
   * module raises a NullPointerException.
   */
  public static CoroutineScope provideApplicationCoroutineScope(CoroutineDispatchers dispatchers) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationCoroutineScope(dispatchers));
  }
}
