/*
 * Asks a widget's view model to refresh when its stored expiry date has already passed.
 */
package com.ixsafen.blazesdk

import java.util.Date
import java.util.HashMap

internal fun refreshIfExpired(
    viewModel: WidgetViewModel,
    expirations: HashMap<*, *>,
) {
    val expire = expirations[viewModel.widgetId] as Date?
    if (expire != null && expire.before(Date())) {
        viewModel.notifyStateChanged(true)
    }
}
