/*
 * Registers BridgePollViewModel with Hilt's view model lookup through two Dagger modules that both
 * use its class name.
 */
package com.cysanix.bridge.ui.compose.sheets.polls;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BridgePollViewModel_HiltModules {
  private BridgePollViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a map keyed by its fully qualified class name. This key must equal
     * the string that KeyModule contributes.
     */
    @Binds
    @IntoMap
    @StringKey("com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel")
    public abstract ViewModel binds(BridgePollViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class-name key to a set of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel";
    }
  }
}
