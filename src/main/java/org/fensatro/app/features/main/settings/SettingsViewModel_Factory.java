/*
 * Builds SettingsViewModel instances for Dagger from a Navigator provider. get() calls
 * newInstance, which invokes the constructor directly, and create() only wraps a provider without
 * reading it.
 */
package org.fensatro.app.features.main.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Navigator> navigatorProvider;

  public SettingsViewModel_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The provider is read on every call, so whether Navigator is shared is decided by whoever
    // supplies the provider.
    return newInstance(navigatorProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Navigator> navigatorProvider) {
    return new SettingsViewModel_Factory(navigatorProvider);
  }

  public static SettingsViewModel newInstance(Navigator navigator) {
    return new SettingsViewModel(navigator);
  }
}
