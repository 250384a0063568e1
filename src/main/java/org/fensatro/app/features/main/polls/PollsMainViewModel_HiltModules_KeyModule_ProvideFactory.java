/*
 * Supplies the PollsMainViewModel key string to Dagger through a stateless factory. create returns
 * one shared instance held in a holder class. get delegates to the static provide, which
 * null-checks KeyModule.provide's value before returning it.
 */
package org.fensatro.app.features.main.polls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PollsMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PollsMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of letting a null from the @Provides method reach the string set.
    return Preconditions.checkNotNullFromProvides(PollsMainViewModel_HiltModules.KeyModule.provide());
  }

  // The holder's class initialisation creates INSTANCE once, on first use by create.
  private static final class InstanceHolder {
    private static final PollsMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PollsMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
