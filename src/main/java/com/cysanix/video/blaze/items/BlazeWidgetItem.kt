/*
 * Holds a widget's id, label, visibility, reload flag and change callback.
 */
package com.cysanix.video.blaze.items

data class BlazeWidgetItem(
    val widgetId: String,
    val widgetLabel: String,
    val visibility: Boolean = true,
    val isReloading: Boolean = false,
    val onVisibilityChanged: (Boolean) -> Unit
)
