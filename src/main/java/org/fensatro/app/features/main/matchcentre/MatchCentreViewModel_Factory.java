/*
 * Builds MatchCentreViewModel instances from six providers held since construction. Each get
 * resolves every provider once, in parameter order, and passes the values to newInstance, which
 * calls the view model constructor. No instance is cached, so each get returns a new view model.
 */
package org.fensatro.app.features.main.matchcentre;

import com.cysanix.bridge.core.usecase.LoadPcbByPlacementIdUseCase;
import com.cysanix.bridge.core.usecase.LoadPollBlocksByLinkedIdsUseCase;
import com.cysanix.opta.rugbyunion.core.data.OptaRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MatchCentreViewModel_Factory implements Factory<MatchCentreViewModel> {
  private final Provider<OptaRepository> optaRepositoryProvider;

  private final Provider<LoadPollBlocksByLinkedIdsUseCase> loadPollsByLinkedIdsUseCaseProvider;

  /**
   * A plain String provider; its value goes to the view model as the third constructor argument.
   */
  private final Provider<String> bridgeClientIdProvider;

  /**
   * The io and ui schedulers share the type Scheduler and are matched only by position, fourth
   * then fifth. Swapping them would still compile but hand each scheduler to the other's
   * parameter.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<LoadPcbByPlacementIdUseCase> loadPcbByPlacementIdUseCaseProvider;

  public MatchCentreViewModel_Factory(Provider<OptaRepository> optaRepositoryProvider,
      Provider<LoadPollBlocksByLinkedIdsUseCase> loadPollsByLinkedIdsUseCaseProvider,
      Provider<String> bridgeClientIdProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<LoadPcbByPlacementIdUseCase> loadPcbByPlacementIdUseCaseProvider) {
    this.optaRepositoryProvider = optaRepositoryProvider;
    this.loadPollsByLinkedIdsUseCaseProvider = loadPollsByLinkedIdsUseCaseProvider;
    this.bridgeClientIdProvider = bridgeClientIdProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.loadPcbByPlacementIdUseCaseProvider = loadPcbByPlacementIdUseCaseProvider;
  }

  /**
   * A provider that throws stops construction before any view model exists.
   */
  @Override
  public MatchCentreViewModel get() {
    return newInstance(optaRepositoryProvider.get(), loadPollsByLinkedIdsUseCaseProvider.get(), bridgeClientIdProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), loadPcbByPlacementIdUseCaseProvider.get());
  }

  /**
   * Returns a new factory on every call, with the given providers left unresolved until get.
   */
  public static MatchCentreViewModel_Factory create(
      Provider<OptaRepository> optaRepositoryProvider,
      Provider<LoadPollBlocksByLinkedIdsUseCase> loadPollsByLinkedIdsUseCaseProvider,
      Provider<String> bridgeClientIdProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<LoadPcbByPlacementIdUseCase> loadPcbByPlacementIdUseCaseProvider) {
    return new MatchCentreViewModel_Factory(optaRepositoryProvider, loadPollsByLinkedIdsUseCaseProvider, bridgeClientIdProvider, ioSchedulerProvider, uiSchedulerProvider, loadPcbByPlacementIdUseCaseProvider);
  }

  /**
   * Builds a view model directly from already resolved values, bypassing the providers. get
   * delegates here, so both paths construct the view model the same way.
   */
  public static MatchCentreViewModel newInstance(OptaRepository optaRepository,
      LoadPollBlocksByLinkedIdsUseCase loadPollBlocksByLinkedIdsUseCase, String bridgeClientId,
      Scheduler ioScheduler, Scheduler uiScheduler,
      LoadPcbByPlacementIdUseCase loadPcbByPlacementIdUseCase) {
    return new MatchCentreViewModel(optaRepository, loadPollBlocksByLinkedIdsUseCase, bridgeClientId, ioScheduler, uiScheduler, loadPcbByPlacementIdUseCase);
  }
}
