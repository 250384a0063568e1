/*
 * Supplies LoadArticlesByLinkedIdsUseCase to Dagger. create stores a BridgeDataSource provider and
 * a CoroutineDispatchers provider, and get resolves both and passes them to newInstance.
 * newInstance can also be called directly when the dependencies are already at hand.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadArticlesByLinkedIdsUseCase_Factory implements Factory<LoadArticlesByLinkedIdsUseCase> {
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public LoadArticlesByLinkedIdsUseCase_Factory(Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadArticlesByLinkedIdsUseCase get() {
    // Nothing is cached here, so each call queries both providers and returns a new use case.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static LoadArticlesByLinkedIdsUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new LoadArticlesByLinkedIdsUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  /**
   * Parameter order follows the use case constructor: data source, then dispatchers.
   */
  public static LoadArticlesByLinkedIdsUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadArticlesByLinkedIdsUseCase(bridgeDataSource, dispatchers);
  }
}
