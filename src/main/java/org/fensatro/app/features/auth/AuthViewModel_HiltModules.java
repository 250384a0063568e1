/*
 * Registers AuthViewModel with Hilt: BindsModule maps its class name to the view model, and
 * KeyModule adds that name to a string set.
 */
package org.fensatro.app.features.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's string when the class is renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.auth.AuthViewModel";
    }
  }
}
