/*
 * Supplies LocationPromptViewModel's key string through Factory. provide() calls
 * KeyModule.provide() and rejects a null result with a NullPointerException.
 */
package org.fensatro.app.features.onboarding.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationPromptViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LocationPromptViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LocationPromptViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers building the single instance until create() first touches it. JVM
   * class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final LocationPromptViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationPromptViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
