/*
 * Supplies the IO scheduler from FanScoreModule.provideIoScheduler; the component does not cache
 * this factory, so each injection calls the module method again.
 */
package com.cysanix.fanscore2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class FanScoreModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideIoSchedulerFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideIoScheduler(module);
  }

  public static FanScoreModule_ProvideIoSchedulerFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideIoSchedulerFactory(module);
  }

  public static Scheduler provideIoScheduler(FanScoreModule instance) {
    // Null from the module causes a NullPointerException with this message rather than letting a
    // null scheduler reach a repository or view model factory.
    return Preconditions.checkNotNull(instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
