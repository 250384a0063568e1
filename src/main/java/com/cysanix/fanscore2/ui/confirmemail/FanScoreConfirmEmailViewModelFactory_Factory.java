/*
 * Builds FanScoreConfirmEmailViewModelFactory instances for Dagger from three Providers: an
 * AuthRepository and two Schedulers. get() resolves every Provider anew and calls the constructor,
 * while newInstance takes ready values and skips the Providers.
 */
package com.cysanix.fanscore2.ui.confirmemail;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FanScoreConfirmEmailViewModelFactory_Factory implements Factory<FanScoreConfirmEmailViewModelFactory> {
  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Both scheduler Providers share the type Provider<Scheduler>, so only argument position in
   * create or the constructor tells io from ui, and swapping them still compiles.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public FanScoreConfirmEmailViewModelFactory_Factory(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FanScoreConfirmEmailViewModelFactory get() {
    // Each get() yields a fresh factory, and the argument order must match the
    // FanScoreConfirmEmailViewModelFactory constructor.
    return new FanScoreConfirmEmailViewModelFactory(authRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static FanScoreConfirmEmailViewModelFactory_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new FanScoreConfirmEmailViewModelFactory_Factory(authRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static FanScoreConfirmEmailViewModelFactory newInstance(
      AuthRepository authRepository,
      Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return new FanScoreConfirmEmailViewModelFactory(authRepository, ioScheduler, uiScheduler);
  }
}
