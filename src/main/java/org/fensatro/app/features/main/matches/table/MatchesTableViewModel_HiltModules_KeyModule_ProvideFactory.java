/*
 * Supplies the MatchesTableViewModel key string to Dagger through one shared factory instance.
 */
package org.fensatro.app.features.main.matches.table;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchesTableViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * InstanceHolder is loaded on the first create() call, so the single instance is built lazily
   * and only once per class loader.
   */
  public static MatchesTableViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() ever returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MatchesTableViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MatchesTableViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MatchesTableViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
