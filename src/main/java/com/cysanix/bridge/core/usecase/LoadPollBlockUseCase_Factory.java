/*
 * Lets Dagger produce LoadPollBlockUseCase from a BridgeDataSource and a CoroutineDispatchers.
 * Both are reached through providers, so they are resolved per request.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPollBlockUseCase_Factory implements Factory<LoadPollBlockUseCase> {
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public LoadPollBlockUseCase_Factory(Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    // Assignment only; neither provider is queried until get runs.
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadPollBlockUseCase get() {
    // Resolves the data source before the dispatchers and builds a new use case each time.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  /**
   * Wraps the two providers in a new factory instance, so calling it twice yields two independent
   * factories.
   */
  public static LoadPollBlockUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new LoadPollBlockUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  public static LoadPollBlockUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadPollBlockUseCase(bridgeDataSource, dispatchers);
  }
}
