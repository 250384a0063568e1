package com.belralin.icutils.utils.ui

import androidx.lifecycle.Observer

/**
 * An Observer implementation for Events
 * [T] UI Event value
 */
@Deprecated("Use SharedFlow instead")
class EventObserver<T>(private val onEventUnconsumedContent: (T) -> Unit) : Observer<UIEvent<T>> {
    override fun onChanged(event: UIEvent<T>) {
        // Runs the handler once per event; null or already-consumed content is skipped.
        event.getContent()?.let { onEventUnconsumedContent(it) }
    }
}
