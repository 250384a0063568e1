/*
 * Builds NotificationsViewModel from a Navigator provider. Each get() resolves the provider again
 * and constructs a new view model. create() and newInstance are static shortcuts for building the
 * factory or the view model directly.
 */
package org.fensatro.app.features.onboarding.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<Navigator> navigatorProvider;

  public NotificationsViewModel_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public NotificationsViewModel get() {
    return newInstance(navigatorProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<Navigator> navigatorProvider) {
    return new NotificationsViewModel_Factory(navigatorProvider);
  }

  public static NotificationsViewModel newInstance(Navigator navigator) {
    return new NotificationsViewModel(navigator);
  }
}
