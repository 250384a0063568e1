/*
 * Registers MatchesTableViewModel for Hilt's view model lookup. BindsModule puts it into a map of
 * ViewModel keyed by its class name, and KeyModule adds the same name to a set of strings.
 */
package org.fensatro.app.features.main.matches.table;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchesTableViewModel_HiltModules {
  private MatchesTableViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string that KeyModule.provide() returns. If the two differ, the
     * key and the map entry are left unpaired.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.matches.table.MatchesTableViewModel")
    public abstract ViewModel binds(MatchesTableViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.matches.table.MatchesTableViewModel";
    }
  }
}
