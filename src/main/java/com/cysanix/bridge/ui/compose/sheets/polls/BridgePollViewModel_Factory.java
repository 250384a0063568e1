/*
 * Builds BridgePollViewModel instances for Dagger from four providers of its constructor
 * dependencies. The constructor stores the providers. Each get() call asks every provider for a
 * value and passes the values in a fixed order to newInstance, which calls the view model
 * constructor. The static create and newInstance methods let other wiring code build the factory
 * or the view model without first holding a factory instance.
 */
package com.cysanix.bridge.ui.compose.sheets.polls;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase;
import com.cysanix.bridge.core.domain.BridgeDataSource;
import com.cysanix.bridge.core.usecase.LoadPollBlockUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BridgePollViewModel_Factory implements Factory<BridgePollViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<BridgeDataSource> bridgeDataSourceProvider;

  private final Provider<LoadPollBlockUseCase> loadPollBlockUseCaseProvider;

  private final Provider<SendAnalyticsEventsUseCase> sendAnalyticsEventsUseCaseProvider;

  public BridgePollViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<LoadPollBlockUseCase> loadPollBlockUseCaseProvider,
      Provider<SendAnalyticsEventsUseCase> sendAnalyticsEventsUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.bridgeDataSourceProvider = bridgeDataSourceProvider;
    this.loadPollBlockUseCaseProvider = loadPollBlockUseCaseProvider;
    this.sendAnalyticsEventsUseCaseProvider = sendAnalyticsEventsUseCaseProvider;
  }

  @Override
  public BridgePollViewModel get() {
    // The providers are queried on every call, so whether dependencies are shared between view
    // models depends on each provider's scope. A new view model is returned each time.
    return newInstance(dispatchersProvider.get(), bridgeDataSourceProvider.get(), loadPollBlockUseCaseProvider.get(), sendAnalyticsEventsUseCaseProvider.get());
  }

  public static BridgePollViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<BridgeDataSource> bridgeDataSourceProvider,
      Provider<LoadPollBlockUseCase> loadPollBlockUseCaseProvider,
      Provider<SendAnalyticsEventsUseCase> sendAnalyticsEventsUseCaseProvider) {
    return new BridgePollViewModel_Factory(dispatchersProvider, bridgeDataSourceProvider, loadPollBlockUseCaseProvider, sendAnalyticsEventsUseCaseProvider);
  }

  /**
   * The argument order must match the BridgePollViewModel constructor: dispatchers, data source,
   * poll block loader, then analytics sender.
   */
  public static BridgePollViewModel newInstance(CoroutineDispatchers dispatchers,
      BridgeDataSource bridgeDataSource, LoadPollBlockUseCase loadPollBlockUseCase,
      SendAnalyticsEventsUseCase sendAnalyticsEventsUseCase) {
    return new BridgePollViewModel(dispatchers, bridgeDataSource, loadPollBlockUseCase, sendAnalyticsEventsUseCase);
  }
}
