/*
 * Supplies the ShieldsViewModel key string to Dagger through one shared factory instance.
 */
package org.fensatro.app.features.main.matches.table.shields;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShieldsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The holder class is initialised on the first create() call, so the single instance is made
   * lazily and only once per class loader.
   */
  public static ShieldsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException if KeyModule.provide() returns null.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ShieldsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShieldsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShieldsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
