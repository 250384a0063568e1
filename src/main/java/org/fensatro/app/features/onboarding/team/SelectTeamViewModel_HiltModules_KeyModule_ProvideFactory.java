/*
 * Wraps KeyModule's class-name string in a Factory and hands out one shared instance, which create
 * returns from a holder class.
 */
package org.fensatro.app.features.onboarding.team;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectTeamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectTeamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails at this point if the module method returns null, rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(SelectTeamViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on first access, so INSTANCE is built once, lazily, and
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final SelectTeamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectTeamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
