/*
 * Supplies FanScoreRepository instances to a Dagger graph from five providers: auth, profile and
 * predictor repositories, plus an io and a ui Scheduler. Each get call builds a fresh repository
 * by taking one value from every provider in constructor order and passing them to newInstance.
 * The factory keeps no instance, so any reuse depends on the providers and on whatever scoping
 * wraps this factory.
 */
package com.cysanix.fanscore2.data.fanscore;

import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.predictor.data.PredictorRepository;
import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class FanScoreRepository_Factory implements Factory<FanScoreRepository> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PredictorRepository> predictorRepositoryProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Shares its Scheduler type with the io provider, so the two are told apart only by position.
   * Swapping them in any signature here would still compile but would hand the repository swapped
   * schedulers.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  public FanScoreRepository_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PredictorRepository> predictorRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.predictorRepositoryProvider = predictorRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public FanScoreRepository get() {
    // Java evaluates the provider calls left to right, so dependencies are requested in
    // constructor order before the repository is built.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), predictorRepositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same providers in the same order.
   */
  public static FanScoreRepository_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PredictorRepository> predictorRepositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new FanScoreRepository_Factory(authRepositoryProvider, profileRepositoryProvider, predictorRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Builds the repository directly from dependencies the caller already holds, without going
   * through any provider.
   */
  public static FanScoreRepository newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, PredictorRepository predictorRepository,
      Scheduler ioScheduler, Scheduler uiScheduler) {
    return new FanScoreRepository(authRepository, profileRepository, predictorRepository, ioScheduler, uiScheduler);
  }
}
