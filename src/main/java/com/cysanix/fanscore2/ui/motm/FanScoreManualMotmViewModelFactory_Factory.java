/*
 * Constructs FanScoreManualMotmViewModelFactory objects from five Providers: sponsor and polls
 * repositories, an io and a ui Scheduler, and a Navigator. create stores the Providers, and each
 * get() call resolves all five in constructor order and returns a new factory. newInstance does
 * the same with already resolved values, for callers that hold the dependencies themselves.
 */
package com.cysanix.fanscore2.ui.motm;

import com.cysanix.fanscore2.data.polls.PollsRepository;
import com.cysanix.fanscore2.data.sponsor.SponsorRepository;
import com.cysanix.fs.navigator.Navigator;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FanScoreManualMotmViewModelFactory_Factory implements Factory<FanScoreManualMotmViewModelFactory> {
  private final Provider<SponsorRepository> sponsorRepositoryProvider;

  private final Provider<PollsRepository> pollsRepositoryProvider;

  /**
   * The two Scheduler Providers have identical types, so their roles rest solely on parameter
   * position in create and the constructor. Passing them in reverse order still compiles.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Navigator> navigatorProvider;

  public FanScoreManualMotmViewModelFactory_Factory(
      Provider<SponsorRepository> sponsorRepositoryProvider,
      Provider<PollsRepository> pollsRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Navigator> navigatorProvider) {
    this.sponsorRepositoryProvider = sponsorRepositoryProvider;
    this.pollsRepositoryProvider = pollsRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public FanScoreManualMotmViewModelFactory get() {
    // Arguments are evaluated left to right, so if pollsRepositoryProvider fails,
    // sponsorRepositoryProvider.get() has already run.
    return new FanScoreManualMotmViewModelFactory(sponsorRepositoryProvider.get(), pollsRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get(), navigatorProvider.get());
  }

  public static FanScoreManualMotmViewModelFactory_Factory create(
      Provider<SponsorRepository> sponsorRepositoryProvider,
      Provider<PollsRepository> pollsRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Navigator> navigatorProvider) {
    return new FanScoreManualMotmViewModelFactory_Factory(sponsorRepositoryProvider, pollsRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, navigatorProvider);
  }

  /**
   * Performs no null checks, and each argument is passed straight to the constructor.
   */
  public static FanScoreManualMotmViewModelFactory newInstance(
      SponsorRepository sponsorRepository,
      PollsRepository pollsRepository,
      Scheduler ioScheduler,
      Scheduler uiScheduler,
      Navigator navigator) {
    return new FanScoreManualMotmViewModelFactory(sponsorRepository, pollsRepository, ioScheduler, uiScheduler, navigator);
  }
}
