/*
 * Exposes KeyModule.provide as a Factory of String. create always returns the one shared instance,
 * and get and provide both return the MatchesRoundsViewModel key after a non-null check.
 */
package org.fensatro.app.features.main.matches.rounds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchesRoundsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchesRoundsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchesRoundsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built lazily on the first create call through JVM class initialization.
     */
    private static final MatchesRoundsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchesRoundsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
