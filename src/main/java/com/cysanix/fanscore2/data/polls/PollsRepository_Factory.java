/*
 * Builds PollsRepository objects for a Dagger graph. On every get call it draws a PollsService, an
 * AuthRepository and two Schedulers from providers and passes them to newInstance in that order;
 * the factory caches nothing between calls.
 */
package com.cysanix.fanscore2.data.polls;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PollsRepository_Factory implements Factory<PollsRepository> {
  private final Provider<PollsService> pollsServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Shares its Scheduler type with the io provider, so only position tells them apart. Swapping
   * the two would still compile but would give the repository swapped schedulers.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public PollsRepository_Factory(Provider<PollsService> pollsServiceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.pollsServiceProvider = pollsServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public PollsRepository get() {
    return newInstance(pollsServiceProvider.get(), authRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PollsRepository_Factory create(Provider<PollsService> pollsServiceProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PollsRepository_Factory(pollsServiceProvider, authRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Constructs the repository from dependencies already in hand, without involving the providers.
   */
  public static PollsRepository newInstance(PollsService pollsService,
      AuthRepository authRepository, Scheduler ioScheduler, Scheduler uiScheduler) {
    return new PollsRepository(pollsService, authRepository, ioScheduler, uiScheduler);
  }
}
