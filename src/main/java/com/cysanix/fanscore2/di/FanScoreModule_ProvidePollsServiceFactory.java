/*
 * Supplies the PollsService from FanScoreModule.providePollsService; get calls the module each
 * time, and the component's DoubleCheck wrapper keeps the first result for the polls repository.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fanscore2.data.polls.PollsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvidePollsServiceFactory implements Factory<PollsService> {
  private final FanScoreModule module;

  public FanScoreModule_ProvidePollsServiceFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public PollsService get() {
    return providePollsService(module);
  }

  public static FanScoreModule_ProvidePollsServiceFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvidePollsServiceFactory(module);
  }

  public static PollsService providePollsService(FanScoreModule instance) {
    // If providePollsService returns null, checkNotNull throws a NullPointerException with this
    // message before the polls repository is built.
    return Preconditions.checkNotNull(instance.providePollsService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
