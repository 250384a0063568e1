/*
 * Builds WelcomeViewModel instances. get resolves the single Navigator provider on every call and
 * passes it to the constructor, create wraps the provider without resolving it, and newInstance
 * takes a Navigator that is already resolved.
 */
package org.fensatro.app.features.onboarding.welcome;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<Navigator> navigatorProvider;

  public WelcomeViewModel_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public WelcomeViewModel get() {
    return newInstance(navigatorProvider.get());
  }

  public static WelcomeViewModel_Factory create(Provider<Navigator> navigatorProvider) {
    return new WelcomeViewModel_Factory(navigatorProvider);
  }

  public static WelcomeViewModel newInstance(Navigator navigator) {
    return new WelcomeViewModel(navigator);
  }
}
