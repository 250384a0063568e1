/*
 * Builds LocationPromptViewModel from a Navigator provider. get() resolves the provider on every
 * call and constructs a new view model each time. create() and newInstance are static shortcuts
 * for building the factory or the view model directly.
 */
package org.fensatro.app.features.onboarding.location;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

public final class LocationPromptViewModel_Factory implements Factory<LocationPromptViewModel> {
  private final Provider<Navigator> navigatorProvider;

  public LocationPromptViewModel_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LocationPromptViewModel get() {
    return newInstance(navigatorProvider.get());
  }

  public static LocationPromptViewModel_Factory create(Provider<Navigator> navigatorProvider) {
    return new LocationPromptViewModel_Factory(navigatorProvider);
  }

  public static LocationPromptViewModel newInstance(Navigator navigator) {
    return new LocationPromptViewModel(navigator);
  }
}
