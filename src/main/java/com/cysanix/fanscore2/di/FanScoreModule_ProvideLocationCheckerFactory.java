/*
 * Supplies a LocationChecker by calling FanScoreModule.provideLocationChecker on every get; the
 * component uses it uncached, so the predictions view model factory may receive a new checker each
 * time it is resolved.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fs.common.LocationChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvideLocationCheckerFactory implements Factory<LocationChecker> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideLocationCheckerFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public LocationChecker get() {
    return provideLocationChecker(module);
  }

  public static FanScoreModule_ProvideLocationCheckerFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideLocationCheckerFactory(module);
  }

  public static LocationChecker provideLocationChecker(FanScoreModule instance) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // consumers never see a null checker.
    return Preconditions.checkNotNull(instance.provideLocationChecker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
