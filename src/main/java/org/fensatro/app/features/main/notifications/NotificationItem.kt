/*
 * Defines the two row kinds in the preferences list: a header with title and description
 * resources, and an alert toggle bound to a device tag name.
 */
package org.fensatro.app.features.main.notifications

import androidx.annotation.StringRes

sealed class NotificationItem {
  data class Header(
    @StringRes val header: Int,
    @StringRes val description: Int
  ) : NotificationItem()

  data class Alert(
    @StringRes val text: Int,
    val tagName: String,
    val isChecked: Boolean
  ) : NotificationItem()
}
