/*
 * Registers MatchesViewModel with Dagger. BindsModule adds the view model to a String-keyed map of
 * ViewModel bindings, and KeyModule adds its fully qualified class name to a set of String keys.
 */
package org.fensatro.app.features.main.matches;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchesViewModel_HiltModules {
  private MatchesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match the string KeyModule returns, character for character.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.matches.MatchesViewModel")
    public abstract ViewModel binds(MatchesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.matches.MatchesViewModel";
    }
  }
}
