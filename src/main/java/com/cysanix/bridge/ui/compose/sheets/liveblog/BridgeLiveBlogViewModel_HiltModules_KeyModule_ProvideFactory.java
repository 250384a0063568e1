/*
 * Supplies the live-blog view-model key string to Dagger through a stateless factory shared as one
 * instance.
 */
package com.cysanix.bridge.ui.compose.sheets.liveblog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BridgeLiveBlogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BridgeLiveBlogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null; with the constant string
    // shown it returns that string.
    return Preconditions.checkNotNullFromProvides(BridgeLiveBlogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BridgeLiveBlogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BridgeLiveBlogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
