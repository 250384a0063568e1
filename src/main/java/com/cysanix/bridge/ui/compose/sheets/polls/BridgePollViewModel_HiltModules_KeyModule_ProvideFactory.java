/*
 * Supplies the KeyModule class-name string to Dagger through one shared factory instance. The
 * create method returns that instance, and InstanceHolder builds it on first access.
 */
package com.cysanix.bridge.ui.compose.sheets.polls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BridgePollViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BridgePollViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null, so null never reaches the
    // key set.
    return Preconditions.checkNotNullFromProvides(BridgePollViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BridgePollViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BridgePollViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
