/*
 * Supplies the BettingRepository by calling FanScoreModule.provideBettingRepo on each get; the
 * component wraps this factory in DoubleCheck, so the predictions view model factory receives one
 * cached instance.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fs.betting.data.BettingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvideBettingRepoFactory implements Factory<BettingRepository> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideBettingRepoFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public BettingRepository get() {
    return provideBettingRepo(module);
  }

  public static FanScoreModule_ProvideBettingRepoFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideBettingRepoFactory(module);
  }

  public static BettingRepository provideBettingRepo(FanScoreModule instance) {
    // A null result from the module raises a NullPointerException with this message instead of
    // being passed on to a consumer.
    return Preconditions.checkNotNull(instance.provideBettingRepo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
