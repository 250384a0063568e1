/*
 * Registers WelcomeViewModel through two modules: BindsModule puts it into a map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package org.fensatro.app.features.onboarding.welcome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.onboarding.welcome.WelcomeViewModel")
    public abstract ViewModel binds(WelcomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the StringKey on binds exactly, or a key taken from the set finds no map
      // entry.
      return "org.fensatro.app.features.onboarding.welcome.WelcomeViewModel";
    }
  }
}
