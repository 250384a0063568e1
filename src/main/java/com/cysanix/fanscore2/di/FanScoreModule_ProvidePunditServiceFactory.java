/*
 * Exposes FanScoreModule.providePunditService as a Factory of PunditService, where get and the
 * static providePunditService both end in one null-checked call on the held module.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fanscore2.data.pundits.PunditService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvidePunditServiceFactory implements Factory<PunditService> {
  private final FanScoreModule module;

  public FanScoreModule_ProvidePunditServiceFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public PunditService get() {
    return providePunditService(module);
  }

  public static FanScoreModule_ProvidePunditServiceFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvidePunditServiceFactory(module);
  }

  public static PunditService providePunditService(FanScoreModule module) {
    // A null from the module breaks the contract of a non-nullable binding, so it fails here with
    // a NullPointerException instead of reaching the consumer.
    return Preconditions.checkNotNull(
        module.providePunditService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
