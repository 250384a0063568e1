/*
 * Registers LocationPromptViewModel with Hilt. BindsModule puts it into a String-keyed ViewModel
 * map under its class name, and KeyModule adds that name to a key set.
 */
package org.fensatro.app.features.onboarding.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationPromptViewModel_HiltModules {
  private LocationPromptViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.onboarding.location.LocationPromptViewModel")
    public abstract ViewModel binds(LocationPromptViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This has to stay identical to the StringKey above so that the set and map entries pair up.
      return "org.fensatro.app.features.onboarding.location.LocationPromptViewModel";
    }
  }
}
