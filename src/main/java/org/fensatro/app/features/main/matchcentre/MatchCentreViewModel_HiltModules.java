/*
 * Registers MatchCentreViewModel twice. BindsModule places it in a ViewModel map under its fully
 * qualified class name, and KeyModule contributes the same name to a string set.
 */
package org.fensatro.app.features.main.matchcentre;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchCentreViewModel_HiltModules {
  /**
   * Private constructors stop code outside these classes from instantiating the holder or either
   * module.
   */
  private MatchCentreViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.matchcentre.MatchCentreViewModel")
    public abstract ViewModel binds(MatchCentreViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.matchcentre.MatchCentreViewModel";
    }
  }
}
