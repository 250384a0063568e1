/*
 * Registers SelectTeamViewModel through two modules: BindsModule puts it into a map of ViewModel
 * bindings keyed by its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package org.fensatro.app.features.onboarding.team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectTeamViewModel_HiltModules {
  private SelectTeamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.onboarding.team.SelectTeamViewModel")
    public abstract ViewModel binds(SelectTeamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the StringKey on binds character for character, so that a key taken from
      // the set finds its map entry.
      return "org.fensatro.app.features.onboarding.team.SelectTeamViewModel";
    }
  }
}
