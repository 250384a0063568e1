/*
 * Declares the single entry point that performs member injection on a
 * MatchCenterNotificationConfigBottomSheet instance.
 */
package org.fensatro.app.features.main.matchcentre.notification;

public interface MatchCenterNotificationConfigBottomSheet_GeneratedInjector {
  void injectMatchCenterNotificationConfigBottomSheet(
      MatchCenterNotificationConfigBottomSheet matchCenterNotificationConfigBottomSheet);
}
