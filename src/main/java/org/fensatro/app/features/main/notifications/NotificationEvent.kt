package org.fensatro.app.features.main.notifications

/**
 * One-off errors shown to the user, each wrapped in a UIEvent.
 */
sealed class NotificationEvent {
  object UpdateNotificationErrorEvent : NotificationEvent()
  object Success : NotificationEvent()
}
