/*
 * Creates PredictionsViewModelFactory instances from eight dependencies: FanScore, auth, profile,
 * sponsor and betting repositories, a LocationChecker, and io and ui Schedulers. The constructor
 * and create only keep the Providers, and nothing is resolved until get(), which fetches each
 * dependency once and builds a fresh factory. newInstance offers the same construction for values
 * already in hand, bypassing the Providers.
 */
package com.cysanix.fanscore2.ui.widget;

import com.cysanix.fanscore2.data.fanscore.FanScoreRepository;
import com.cysanix.fanscore2.data.sponsor.SponsorRepository;
import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.betting.data.BettingRepository;
import com.cysanix.fs.common.LocationChecker;
import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PredictionsViewModelFactory_Factory implements Factory<PredictionsViewModelFactory> {
  /**
   * Fields are held in the same order as the PredictionsViewModelFactory constructor parameters,
   * which get() and newInstance rely on when passing them along.
   */
  private final Provider<FanScoreRepository> fanScoreRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SponsorRepository> sponsorRepositoryProvider;

  private final Provider<BettingRepository> bettingRepositoryProvider;

  private final Provider<LocationChecker> locationCheckerProvider;

  /**
   * The io and ui Providers share the type Provider<Scheduler>, so only their position among the
   * eight arguments keeps them apart. A swap is not caught at compile time.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public PredictionsViewModelFactory_Factory(
      Provider<FanScoreRepository> fanScoreRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SponsorRepository> sponsorRepositoryProvider,
      Provider<BettingRepository> bettingRepositoryProvider,
      Provider<LocationChecker> locationCheckerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.fanScoreRepositoryProvider = fanScoreRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sponsorRepositoryProvider = sponsorRepositoryProvider;
    this.bettingRepositoryProvider = bettingRepositoryProvider;
    this.locationCheckerProvider = locationCheckerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public PredictionsViewModelFactory get() {
    // Resolves all eight Providers in argument order on each call. An exception from one, for
    // example locationCheckerProvider, aborts creation after the five earlier Providers have
    // already been queried.
    return new PredictionsViewModelFactory(fanScoreRepositoryProvider.get(), authRepositoryProvider.get(), profileRepositoryProvider.get(), sponsorRepositoryProvider.get(), bettingRepositoryProvider.get(), locationCheckerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Stores the Providers without resolving them, so building this factory does not touch any
   * repository.
   */
  public static PredictionsViewModelFactory_Factory create(
      Provider<FanScoreRepository> fanScoreRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SponsorRepository> sponsorRepositoryProvider,
      Provider<BettingRepository> bettingRepositoryProvider,
      Provider<LocationChecker> locationCheckerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PredictionsViewModelFactory_Factory(fanScoreRepositoryProvider, authRepositoryProvider, profileRepositoryProvider, sponsorRepositoryProvider, bettingRepositoryProvider, locationCheckerProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Direct construction path where the caller supplies each dependency, and nothing is checked for
   * null here.
   */
  public static PredictionsViewModelFactory newInstance(
      FanScoreRepository fanScoreRepository,
      AuthRepository authRepository,
      ProfileRepository profileRepository,
      SponsorRepository sponsorRepository,
      BettingRepository bettingRepository,
      LocationChecker locationChecker,
      Scheduler ioScheduler,
      Scheduler uiScheduler) {
    return new PredictionsViewModelFactory(fanScoreRepository, authRepository, profileRepository, sponsorRepository, bettingRepository, locationChecker, ioScheduler, uiScheduler);
  }
}
