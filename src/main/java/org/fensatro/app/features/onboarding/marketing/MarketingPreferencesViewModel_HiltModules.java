/*
 * Registers MarketingPreferencesViewModel with Hilt. BindsModule adds it to a String-keyed
 * ViewModel map under its class name, and KeyModule adds that same name to a key set.
 */
package org.fensatro.app.features.onboarding.marketing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MarketingPreferencesViewModel_HiltModules {
  private MarketingPreferencesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel")
    public abstract ViewModel binds(MarketingPreferencesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay equal to the StringKey on binds so that the key set and the map entry line
      // up.
      return "org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel";
    }
  }
}
