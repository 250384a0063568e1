/*
 * Supplies an Android Context by calling FanScoreModule.provideContext each time get runs, with no
 * caching of its own.
 */
package com.cysanix.fanscore2.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvideContextFactory implements Factory<Context> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideContextFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static FanScoreModule_ProvideContextFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideContextFactory(module);
  }

  public static Context provideContext(FanScoreModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module gives null, so
    // callers can rely on a non-null Context.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
