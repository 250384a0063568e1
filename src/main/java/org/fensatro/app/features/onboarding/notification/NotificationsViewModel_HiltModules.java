/*
 * Registers NotificationsViewModel with Hilt. BindsModule binds it into a String-keyed ViewModel
 * map under its class name, and KeyModule contributes that same name to a key set.
 */
package org.fensatro.app.features.onboarding.notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationsViewModel_HiltModules {
  private NotificationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.onboarding.notification.NotificationsViewModel")
    public abstract ViewModel binds(NotificationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This has to match the StringKey on binds exactly so that the set entry and the map entry
      // pair up.
      return "org.fensatro.app.features.onboarding.notification.NotificationsViewModel";
    }
  }
}
