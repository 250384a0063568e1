/*
 * Registers TeamRelatedNewsViewModel in Dagger multibindings. BindsModule adds the instance to a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package org.fensatro.app.features.main.team.related.news;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TeamRelatedNewsViewModel_HiltModules {
  private TeamRelatedNewsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel")
    public abstract ViewModel binds(TeamRelatedNewsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, because both refer to one ViewModel.
      return "org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel";
    }
  }
}
