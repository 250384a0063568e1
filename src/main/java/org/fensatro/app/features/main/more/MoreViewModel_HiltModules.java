/*
 * Registers MoreViewModel for Hilt's view model lookup. BindsModule maps its class name to the
 * instance as a ViewModel, and KeyModule adds that name to a set of strings.
 */
package org.fensatro.app.features.main.more;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreViewModel_HiltModules {
  private MoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must be identical to the string from KeyModule.provide(), or the map entry and the
     * key set no longer pair up.
     */
    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.main.more.MoreViewModel")
    public abstract ViewModel binds(MoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "org.fensatro.app.features.main.more.MoreViewModel";
    }
  }
}
