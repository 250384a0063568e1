/*
 * Supplies LoadPollBlocksUseCase through Dagger's Factory interface. Each get resolves a
 * BridgeDataSource provider and a CoroutineDispatchers provider and passes them to newInstance.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPollBlocksUseCase_Factory implements Factory<LoadPollBlocksUseCase> {
  /**
   * Queried once per get call, before dispatchersProvider.
   */
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public LoadPollBlocksUseCase_Factory(Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadPollBlocksUseCase get() {
    // A new use case is returned every time, so keep the result if one instance should be reused.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static LoadPollBlocksUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new LoadPollBlocksUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  /**
   * Static construction helper shared with get; it takes resolved values, not providers.
   */
  public static LoadPollBlocksUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadPollBlocksUseCase(bridgeDataSource, dispatchers);
  }
}
