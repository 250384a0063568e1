/*
 * Declares one method that takes a NotificationCentreFragment so its dependencies can be injected.
 */
package org.fensatro.app.features.main.notifications;

public interface NotificationCentreFragment_GeneratedInjector {
  void injectNotificationCentreFragment(NotificationCentreFragment notificationCentreFragment);
}
