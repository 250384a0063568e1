/*
 * Registers PlayViewModel with Dagger multibindings. BindsModule maps it as a ViewModel under its
 * fully qualified class name, and KeyModule contributes that same name to a set of strings. Both
 * literals must change together if the class moves.
 */
package org.fensatro.app.features.main.play;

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
public final class PlayViewModel_HiltModules {
  private PlayViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here must match KeyModule.provide's return value exactly.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.play.PlayViewModel")
    public abstract ViewModel binds(PlayViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.play.PlayViewModel";
    }
  }
}
