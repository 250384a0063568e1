/*
 * Registers MatchCentreNewsViewModel with Dagger through two modules. BindsModule puts the view
 * model into a String-keyed map of ViewModel bindings, and KeyModule adds the same fully qualified
 * class name to a set of String keys.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrenews;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MatchCentreNewsViewModel_HiltModules {
  private MatchCentreNewsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule returns, or the view model would be listed under
     * one name but bound under another.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel")
    public abstract ViewModel binds(MatchCentreNewsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel";
    }
  }
}
