package org.fensatro.app.features.main.notifications

/**
 * One-off errors shown to the user, each wrapped in a UIEvent.
 */
sealed class NotificationEvent {
  object UpdateNotificationErrorEvent : NotificationEvent()
  object Success : NotificationEvent()

  companion object {
    // The error HomeViewModel reports with its cause: shown as the update error.
    fun Error(throwable: Throwable): NotificationEvent = UpdateNotificationErrorEvent
  }
}
