/*
 * Supplies the RxJava Scheduler returned by FanScoreModule.provideUiScheduler, asking the module
 * again on every get and checking that the result is not null.
 */
package com.cysanix.fanscore2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FanScoreModule_ProvideUiSchedulerFactory implements Factory<Scheduler> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideUiSchedulerFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideUiScheduler(module);
  }

  public static FanScoreModule_ProvideUiSchedulerFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideUiSchedulerFactory(module);
  }

  public static Scheduler provideUiScheduler(FanScoreModule module) {
    // A null return raises a NullPointerException here rather than reaching the consumer, and no
    // Scheduler is kept between calls.
    return Preconditions.checkNotNull(
        module.provideUiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
