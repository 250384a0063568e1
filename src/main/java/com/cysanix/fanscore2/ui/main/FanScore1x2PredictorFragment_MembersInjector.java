/*
 * Injects a PredictorRepository into FanScore1x2PredictorFragment. injectMembers fetches one from
 * the held Provider, and the static injectPredictorRepo writes it to the fragment's predictorRepo
 * field. The static helper lets callers set the field from an existing repository without a
 * Provider.
 */
package com.cysanix.fanscore2.ui.main;

import com.cysanix.fs.predictor.data.PredictorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanScore1x2PredictorFragment_MembersInjector implements
    MembersInjector<FanScore1x2PredictorFragment> {
  private final Provider<PredictorRepository> predictorRepoProvider;

  public FanScore1x2PredictorFragment_MembersInjector(
      Provider<PredictorRepository> predictorRepoProvider) {
    this.predictorRepoProvider = predictorRepoProvider;
  }

  public static MembersInjector<FanScore1x2PredictorFragment> create(
      Provider<PredictorRepository> predictorRepoProvider) {
    return new FanScore1x2PredictorFragment_MembersInjector(predictorRepoProvider);
  }

  @Override
  public void injectMembers(FanScore1x2PredictorFragment instance) {
    injectPredictorRepo(instance, predictorRepoProvider.get());
  }

  /**
   * Assigns without checks, so a null repository is stored as is.
   */
  public static void injectPredictorRepo(FanScore1x2PredictorFragment instance,
      PredictorRepository predictorRepo) {
    instance.predictorRepo = predictorRepo;
  }
}
