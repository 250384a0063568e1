/*
 * Creates LoadFormBlockUseCase for Dagger by resolving a BridgeDataSource provider and a
 * CoroutineDispatchers provider and passing the results to the use case constructor through
 * newInstance.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFormBlockUseCase_Factory implements Factory<LoadFormBlockUseCase> {
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public LoadFormBlockUseCase_Factory(Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadFormBlockUseCase get() {
    // Makes two provider lookups per call; the resulting use case is not stored, so repeated calls
    // yield distinct objects.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a new factory without resolving them.
   */
  public static LoadFormBlockUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new LoadFormBlockUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  /**
   * The data source comes first and the dispatchers second, as the use case constructor expects.
   */
  public static LoadFormBlockUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadFormBlockUseCase(bridgeDataSource, dispatchers);
  }
}
