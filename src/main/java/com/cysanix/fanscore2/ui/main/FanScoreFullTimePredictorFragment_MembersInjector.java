/*
 * Gives FanScoreFullTimePredictorFragment its PredictorRepository. The stored Provider is queried
 * inside injectMembers, and the result goes to the static injectPredictorRepo, which assigns the
 * predictorRepo field directly.
 */
package com.cysanix.fanscore2.ui.main;

import com.cysanix.fs.predictor.data.PredictorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanScoreFullTimePredictorFragment_MembersInjector implements
    MembersInjector<FanScoreFullTimePredictorFragment> {
  private final Provider<PredictorRepository> predictorRepoProvider;

  public FanScoreFullTimePredictorFragment_MembersInjector(
      Provider<PredictorRepository> predictorRepoProvider) {
    this.predictorRepoProvider = predictorRepoProvider;
  }

  public static MembersInjector<FanScoreFullTimePredictorFragment> create(
      Provider<PredictorRepository> predictorRepoProvider) {
    return new FanScoreFullTimePredictorFragment_MembersInjector(predictorRepoProvider);
  }

  @Override
  public void injectMembers(FanScoreFullTimePredictorFragment instance) {
    // The lookup happens at injection time, not at construction, so a Provider that fails only
    // surfaces when a fragment is injected.
    injectPredictorRepo(instance, predictorRepoProvider.get());
  }

  public static void injectPredictorRepo(FanScoreFullTimePredictorFragment instance,
      PredictorRepository predictorRepo) {
    instance.predictorRepo = predictorRepo;
  }
}
