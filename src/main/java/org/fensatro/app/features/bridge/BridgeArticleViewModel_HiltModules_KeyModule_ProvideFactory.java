/*
 * Wraps KeyModule.provide() as a shared Dagger Factory<String>. create() returns a single
 * holder-held instance, and both get() and the static provide() yield the BridgeArticleViewModel
 * class-name key.
 */
package org.fensatro.app.features.bridge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BridgeArticleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BridgeArticleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the key comes back null.
    return Preconditions.checkNotNullFromProvides(BridgeArticleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BridgeArticleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BridgeArticleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
