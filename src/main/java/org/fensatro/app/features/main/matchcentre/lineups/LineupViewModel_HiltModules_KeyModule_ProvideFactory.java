/*
 * Supplies the LineupViewModel key string as a Factory. Both get and provide call
 * KeyModule.provide and pass the result through a non-null check. create returns one shared
 * instance from a holder class, which the language initialises on its first use.
 */
package org.fensatro.app.features.main.matchcentre.lineups;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LineupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LineupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return LineupViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LineupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LineupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LineupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
