/*
 * Supplies a Navigator by calling FanScoreModule.provideNavigator on every get; the component
 * leaves it uncached, so each consumer built from it asks the module again.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fs.navigator.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FanScoreModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final FanScoreModule module;

  public FanScoreModule_ProvideNavigatorFactory(FanScoreModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideNavigator(module);
  }

  public static FanScoreModule_ProvideNavigatorFactory create(FanScoreModule module) {
    return new FanScoreModule_ProvideNavigatorFactory(module);
  }

  public static Navigator provideNavigator(FanScoreModule instance) {
    // A null Navigator from the module is turned into a NullPointerException with this message at
    // the point of supply.
    return Preconditions.checkNotNull(instance.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
