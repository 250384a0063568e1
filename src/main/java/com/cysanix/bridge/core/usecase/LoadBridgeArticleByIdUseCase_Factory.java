/*
 * Lets Dagger build LoadBridgeArticleByIdUseCase from a BridgeDataSource and a
 * CoroutineDispatchers, each held as a Provider and only resolved when get runs.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadBridgeArticleByIdUseCase_Factory implements Factory<LoadBridgeArticleByIdUseCase> {
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public LoadBridgeArticleByIdUseCase_Factory(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    // The constructor stores the providers without calling them, so no dependency is looked up
    // until get is invoked.
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadBridgeArticleByIdUseCase get() {
    // Every call resolves both providers again and builds a separate use case, so whether the
    // dependencies are shared depends on the providers' scope.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static LoadBridgeArticleByIdUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new LoadBridgeArticleByIdUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static LoadBridgeArticleByIdUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadBridgeArticleByIdUseCase(bridgeDataSource, dispatchers);
  }
}
