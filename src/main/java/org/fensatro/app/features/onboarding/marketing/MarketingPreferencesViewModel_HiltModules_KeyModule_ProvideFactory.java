/*
 * Supplies MarketingPreferencesViewModel's key string through Factory. provide() calls
 * KeyModule.provide() and turns a null result into a NullPointerException.
 */
package org.fensatro.app.features.onboarding.marketing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketingPreferencesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MarketingPreferencesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MarketingPreferencesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the one shared instance lazily, on the first create() call. JVM class
   * initialization guarantees this happens once.
   */
  private static final class InstanceHolder {
    private static final MarketingPreferencesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketingPreferencesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
