package com.ixsafen.blazesdk

import java.util.Date
import java.util.HashMap

/**
 * Expiration checker
 *
 * Looks up the expiration date stored for the view model's widget id and marks it expired once that date has passed.
 */
internal class ExpirationChecker(private val repository: StoriesWidgetViewModel) : suspend (HashMap<Any, Any>) -> Unit {

    override suspend fun invoke(expirations: HashMap<Any, Any>) {
        val widgetId = repository.widgetId()
        // A missing entry gives null and leaves the flag alone; a non-Date value makes this cast
        // throw.
        val date = expirations[widgetId] as Date?
        val today = Date()
        // Only a date strictly before now expires, and this only ever sets the flag true.
        if (date?.before(today) == true) {
            repository.setExpired(true)
        }
    }
}
