/*
 * Registers TeamViewModel in Dagger multibindings in two halves. BindsModule puts the instance
 * into a ViewModel map under its fully qualified class name, and KeyModule contributes that same
 * name to a string set.
 */
package org.fensatro.app.features.main.team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TeamViewModel_HiltModules {
  private TeamViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.team.TeamViewModel")
    public abstract ViewModel binds(TeamViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey in BindsModule exactly.
      return "org.fensatro.app.features.main.team.TeamViewModel";
    }
  }
}
