/*
 * Provides LoadBridgeArticleBySlugUseCase to Dagger by pairing a BridgeDataSource provider with a
 * CoroutineDispatchers provider. The static create helper builds the factory, and newInstance
 * builds the use case without it.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadBridgeArticleBySlugUseCase_Factory implements Factory<LoadBridgeArticleBySlugUseCase> {
  /**
   * Resolved in get together with dispatchersProvider, with the data source passed first.
   */
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public LoadBridgeArticleBySlugUseCase_Factory(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadBridgeArticleBySlugUseCase get() {
    // A new use case comes back on each call, since this factory keeps no instance of its own.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static LoadBridgeArticleBySlugUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    // Same as calling the constructor; the providers are kept, not resolved.
    return new LoadBridgeArticleBySlugUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  public static LoadBridgeArticleBySlugUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadBridgeArticleBySlugUseCase(bridgeDataSource, dispatchers);
  }
}
