/*
 * Disposes a stories widget's repository data by its widget id.
 */
package com.ixsafen.blazesdk

internal object StoriesRefreshLambda {
    suspend fun dispose(model: StoriesWidgetViewModel) {
        val repository = model.repository
        repository.dispose(model.widgetId)
    }
}
