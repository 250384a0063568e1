/*
 * Wraps KeyModule.provide as a Factory of String. create always hands back the one shared
 * instance, and get and provide both return the MatchesViewModel key after a non-null check.
 */
package org.fensatro.app.features.main.matches;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder delays building the instance until create first reads it.
     */
    private static final MatchesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
