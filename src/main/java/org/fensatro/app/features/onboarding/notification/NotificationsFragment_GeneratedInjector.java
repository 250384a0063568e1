/*
 * Its single method injects dependencies into an existing NotificationsFragment.
 */
package org.fensatro.app.features.onboarding.notification;

public interface NotificationsFragment_GeneratedInjector {
  void injectNotificationsFragment(NotificationsFragment notificationsFragment);
}
