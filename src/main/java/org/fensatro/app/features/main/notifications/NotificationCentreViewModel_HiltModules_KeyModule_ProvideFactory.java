/*
 * Supplies the NotificationCentreViewModel key string to Dagger through a stateless factory.
 * create returns one shared instance kept in a holder class. get calls the static provide, which
 * passes the value from KeyModule.provide through a null check before returning it.
 */
package org.fensatro.app.features.main.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key never
    // enters the set.
    return Preconditions.checkNotNullFromProvides(NotificationCentreViewModel_HiltModules.KeyModule.provide());
  }

  // JVM class initialisation creates INSTANCE once, the first time create touches this holder.
  private static final class InstanceHolder {
    private static final NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
