/*
 * Builds PollsMainViewModel instances for Dagger from three providers: a poll-block use case,
 * coroutine dispatchers and a String id. create stores the providers without resolving them. get
 * resolves each one in constructor order and passes the values to newInstance, which calls the
 * constructor directly.
 */
package org.fensatro.app.features.main.polls;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.usecase.LoadPollBlocksUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PollsMainViewModel_Factory implements Factory<PollsMainViewModel> {
  private final Provider<LoadPollBlocksUseCase> loadPollBlocksUseCaseProvider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  // The type is a bare String, so which String reaches the view model is decided where this
  // factory is wired, not here.
  private final Provider<String> bridgeIdProvider;

  public PollsMainViewModel_Factory(
      Provider<LoadPollBlocksUseCase> loadPollBlocksUseCaseProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<String> bridgeIdProvider) {
    this.loadPollBlocksUseCaseProvider = loadPollBlocksUseCaseProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.bridgeIdProvider = bridgeIdProvider;
  }

  @Override
  public PollsMainViewModel get() {
    // The arguments follow PollsMainViewModel's constructor order: use case, dispatchers, then
    // bridge id. Each call builds a new instance.
    return newInstance(loadPollBlocksUseCaseProvider.get(), coroutineDispatchersProvider.get(), bridgeIdProvider.get());
  }

  public static PollsMainViewModel_Factory create(
      Provider<LoadPollBlocksUseCase> loadPollBlocksUseCaseProvider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<String> bridgeIdProvider) {
    return new PollsMainViewModel_Factory(loadPollBlocksUseCaseProvider, coroutineDispatchersProvider, bridgeIdProvider);
  }

  // Calls the constructor directly, for callers that already hold all three values.
  public static PollsMainViewModel newInstance(
      LoadPollBlocksUseCase loadPollBlocksUseCase, CoroutineDispatchers coroutineDispatchers,
      String bridgeId) {
    return new PollsMainViewModel(loadPollBlocksUseCase, coroutineDispatchers, bridgeId);
  }
}
