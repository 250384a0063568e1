/*
 * Builds BridgeFormViewModel instances for Dagger from three providers. The constructor only
 * stores the providers. Each get call asks every provider for a current value and passes the
 * values to newInstance, so each call yields a new view model. The static create and newInstance
 * let callers build the factory or the view model without going through get.
 */
package com.cysanix.bridge.ui.compose.sheets.forms;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase;
import com.cysanix.bridge.core.usecase.LoadFormBlockUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BridgeFormViewModel_Factory implements Factory<BridgeFormViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<LoadFormBlockUseCase> loadFormBlockUseCaseProvider;

  private final Provider<SendAnalyticsEventsUseCase> sendAnalyticsEventsUseCaseProvider;

  public BridgeFormViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LoadFormBlockUseCase> loadFormBlockUseCaseProvider,
      Provider<SendAnalyticsEventsUseCase> sendAnalyticsEventsUseCaseProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.loadFormBlockUseCaseProvider = loadFormBlockUseCaseProvider;
    this.sendAnalyticsEventsUseCaseProvider = sendAnalyticsEventsUseCaseProvider;
  }

  @Override
  public BridgeFormViewModel get() {
    // Providers are read here, not in the constructor, so dependencies are resolved on each
    // request rather than once when the factory is made.
    return newInstance(dispatchersProvider.get(), loadFormBlockUseCaseProvider.get(), sendAnalyticsEventsUseCaseProvider.get());
  }

  public static BridgeFormViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LoadFormBlockUseCase> loadFormBlockUseCaseProvider,
      Provider<SendAnalyticsEventsUseCase> sendAnalyticsEventsUseCaseProvider) {
    // Returns a new factory on each call; nothing is cached here.
    return new BridgeFormViewModel_Factory(dispatchersProvider, loadFormBlockUseCaseProvider, sendAnalyticsEventsUseCaseProvider);
  }

  public static BridgeFormViewModel newInstance(CoroutineDispatchers dispatchers,
      LoadFormBlockUseCase loadFormBlockUseCase,
      SendAnalyticsEventsUseCase sendAnalyticsEventsUseCase) {
    return new BridgeFormViewModel(dispatchers, loadFormBlockUseCase, sendAnalyticsEventsUseCase);
  }
}
