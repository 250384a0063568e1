/*
 * Registers BridgeFormViewModel with Hilt under its fully qualified class name: BindsModule adds
 * it to a ViewModel map keyed by that name, and KeyModule adds the same name to a string set, so
 * both strings must stay identical.
 */
package com.cysanix.bridge.ui.compose.sheets.forms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BridgeFormViewModel_HiltModules {
  private BridgeFormViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel")
    public abstract ViewModel binds(BridgeFormViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel";
    }
  }
}
