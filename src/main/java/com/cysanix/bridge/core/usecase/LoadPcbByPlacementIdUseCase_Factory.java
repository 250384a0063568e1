/*
 * Turns a BridgeDataSource provider and a CoroutineDispatchers provider into
 * LoadPcbByPlacementIdUseCase instances on demand. create builds the factory and newInstance does
 * the actual construction.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPcbByPlacementIdUseCase_Factory implements Factory<LoadPcbByPlacementIdUseCase> {
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * Keeping Providers instead of values defers resolving the dependencies until get is called.
   */
  public LoadPcbByPlacementIdUseCase_Factory(Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadPcbByPlacementIdUseCase get() {
    // Each call fetches both dependencies again and constructs a new use case.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static LoadPcbByPlacementIdUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new LoadPcbByPlacementIdUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  /**
   * Direct construction path, shared by get and by callers that already hold both dependencies.
   */
  public static LoadPcbByPlacementIdUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadPcbByPlacementIdUseCase(bridgeDataSource, dispatchers);
  }
}
