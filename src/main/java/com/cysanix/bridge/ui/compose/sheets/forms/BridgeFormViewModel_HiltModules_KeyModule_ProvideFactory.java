/*
 * Supplies KeyModule's view-model key string to Dagger through one shared, stateless factory.
 */
package com.cysanix.bridge.ui.compose.sheets.forms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BridgeFormViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BridgeFormViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first use, so the single instance is created lazily and
    // only once by JVM class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BridgeFormViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BridgeFormViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BridgeFormViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
