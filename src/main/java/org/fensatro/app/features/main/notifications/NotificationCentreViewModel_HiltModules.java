/*
 * Registers NotificationCentreViewModel with Dagger multibindings. BindsModule binds it into a
 * ViewModel map under its fully qualified class name, and KeyModule adds that name to a string
 * set. Both literals must stay identical to the class's real name.
 */
package org.fensatro.app.features.main.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationCentreViewModel_HiltModules {
  private NotificationCentreViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string returned by KeyModule.provide below.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.notifications.NotificationCentreViewModel")
    public abstract ViewModel binds(NotificationCentreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.notifications.NotificationCentreViewModel";
    }
  }
}
