/*
 * Builds LoadPollBlocksByLinkedIdsUseCase objects for Dagger from a BridgeDataSource provider and
 * a CoroutineDispatchers provider. The constructor or create stores them, and they are resolved
 * only inside get.
 */
package com.cysanix.bridge.core.usecase;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadPollBlocksByLinkedIdsUseCase_Factory implements Factory<LoadPollBlocksByLinkedIdsUseCase> {
  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public LoadPollBlocksByLinkedIdsUseCase_Factory(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    // Stored as given, so the providers decide whether get sees a shared or a new dependency.
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public LoadPollBlocksByLinkedIdsUseCase get() {
    // This class does no caching, so each call produces a distinct use case.
    return newInstance(bridgeDataSourceProvider.get(), dispatchersProvider.get());
  }

  public static LoadPollBlocksByLinkedIdsUseCase_Factory create(
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new LoadPollBlocksByLinkedIdsUseCase_Factory(bridgeDataSourceProvider, dispatchersProvider);
  }

  /**
   * Usable without Dagger when both dependencies are already built; the argument order mirrors the
   * use case constructor.
   */
  public static LoadPollBlocksByLinkedIdsUseCase newInstance(BridgeDataSource bridgeDataSource,
      CoroutineDispatchers dispatchers) {
    return new LoadPollBlocksByLinkedIdsUseCase(bridgeDataSource, dispatchers);
  }
}
