/*
 * Registers PollsMainViewModel with Dagger multibindings. BindsModule binds it into a ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds the same name to a set of
 * strings. The two literals must always match.
 */
package org.fensatro.app.features.main.polls;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PollsMainViewModel_HiltModules {
  private PollsMainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string returned by KeyModule.provide below.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.polls.PollsMainViewModel")
    public abstract ViewModel binds(PollsMainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.polls.PollsMainViewModel";
    }
  }
}
