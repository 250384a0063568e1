package com.belralin.icutils.utils.ui

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 * [T] UI Event value. This can also be null
 */
@Deprecated("Use SharedFlow instead")
data class UIEvent<out T>(private val content: T?) {
    var hasBeenHandled = false
        private set

    // Returns the content only the first time it is asked for
    fun getContent(): T? = if (hasBeenHandled) {
        null
    } else {
        // Set before returning, so every later call gets null.
        hasBeenHandled = true
        content
    }

    /**
     * Reads without consuming; hasBeenHandled stays unchanged.
     */
    fun peekContent(): T? = content
}
