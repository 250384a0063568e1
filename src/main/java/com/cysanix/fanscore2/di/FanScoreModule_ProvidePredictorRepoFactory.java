/*
 * Supplies a PredictorRepository for injection by calling FanScoreModule.providePredictorRepo and
 * rejecting a null result with a NullPointerException that carries the message below.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fs.predictor.data.PredictorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvidePredictorRepoFactory implements Factory<PredictorRepository> {
  private final FanScoreModule module;

  public FanScoreModule_ProvidePredictorRepoFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public PredictorRepository get() {
    // Each call goes back to the module, and nothing is cached here, so any reuse of one
    // repository depends on what the module method returns.
    return providePredictorRepo(module);
  }

  public static FanScoreModule_ProvidePredictorRepoFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvidePredictorRepoFactory(module);
  }

  public static PredictorRepository providePredictorRepo(FanScoreModule module) {
    return Preconditions.checkNotNull(
        module.providePredictorRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
