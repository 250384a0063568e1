/*
 * Makes LoadPcbsByTagsUseCase available to Dagger: get pulls the current BridgeDataSource and
 * CoroutineDispatchers from their providers and delegates construction to newInstance.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPcbsByTagsUseCase_Factory implements Factory<LoadPcbsByTagsUseCase> {
  /**
   * Looked up on every get call, never at construction time.
   */
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public LoadPcbsByTagsUseCase_Factory(Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadPcbsByTagsUseCase get() {
    // No instance is kept, so callers receive a separate use case per call unless they hold on to
    // one.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static LoadPcbsByTagsUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new LoadPcbsByTagsUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  /**
   * Takes plain dependencies and bypasses the providers; the order is data source, then
   * dispatchers.
   */
  public static LoadPcbsByTagsUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadPcbsByTagsUseCase(bridgeDataSource, dispatchers);
  }
}
