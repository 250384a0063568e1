/*
 * Wraps FanScoreModule.provideSponsorService so the graph can request a SponsorService, and the
 * module must be supplied at construction because get reads only the stored field.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fanscore2.data.sponsor.SponsorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvideSponsorServiceFactory implements Factory<SponsorService> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideSponsorServiceFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public SponsorService get() {
    return provideSponsorService(module);
  }

  public static FanScoreModule_ProvideSponsorServiceFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideSponsorServiceFactory(module);
  }

  public static SponsorService provideSponsorService(FanScoreModule module) {
    // Fails fast with a NullPointerException if the module method returns null, and since nothing
    // is cached, every get repeats the module call.
    return Preconditions.checkNotNull(
        module.provideSponsorService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
