/*
 * Turns each NotificationItem into the matching adapter row, one for one and in order.
 */
package org.fensatro.app.features.main.notifications

object NotificationAdapterMapper {
    fun map(items: List<NotificationItem>, onAlertChanged: (String, Boolean) -> Unit) =
        items.map {
            when (it) {
                is NotificationItem.Header -> {
                    NotificationAdapter.Item.Header(it.header, it.description)
                }
                is NotificationItem.Alert -> {
                    // The lambda captures the item's tagName, so the adapter's Boolean-only
                    // callback reaches onAlertChanged together with the alert it belongs to.
                    NotificationAdapter.Item.Alert(it.text, it.isChecked) { isChecked ->
                        onAlertChanged(it.tagName, isChecked)
                    }
                }
            }
        }
}
