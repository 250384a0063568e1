/*
 * Exposes KeyModule's TeamViewModel key string as a Dagger Factory of String. create() always
 * hands back one shared instance from a nested holder class, and both get() and the static
 * provide() route to KeyModule.provide().
 */
package org.fensatro.app.features.main.team;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TeamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TeamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Dagger's check throws instead of passing on a null returned from the @Provides method.
    return Preconditions.checkNotNullFromProvides(TeamViewModel_HiltModules.KeyModule.provide());
  }

  // INSTANCE is built once, when create() first touches this class.
  private static final class InstanceHolder {
    private static final TeamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
