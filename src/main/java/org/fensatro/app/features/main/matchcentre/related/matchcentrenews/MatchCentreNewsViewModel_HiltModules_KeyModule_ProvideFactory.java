/*
 * Exposes KeyModule.provide as a Factory of String. create always returns the one shared instance,
 * and both get and the static provide return the view model's key after a non-null check.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrenews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchCentreNewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MatchCentreNewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchCentreNewsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Held in a nested class so the instance is built only when create first reads it, relying on
     * JVM class initialization to make exactly one.
     */
    private static final MatchCentreNewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchCentreNewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
