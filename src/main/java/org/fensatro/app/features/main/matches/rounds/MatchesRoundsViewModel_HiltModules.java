/*
 * Registers MatchesRoundsViewModel with Dagger. BindsModule binds the view model into a
 * String-keyed map of ViewModel bindings, and KeyModule contributes the same fully qualified class
 * name to a set of String keys.
 */
package org.fensatro.app.features.main.matches.rounds;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchesRoundsViewModel_HiltModules {
  private MatchesRoundsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns, or the binding and its listed key would
     * disagree.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel")
    public abstract ViewModel binds(MatchesRoundsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel";
    }
  }
}
