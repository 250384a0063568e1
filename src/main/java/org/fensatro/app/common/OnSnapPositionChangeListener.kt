package org.fensatro.app.common

/**
 * Callers implement this to learn which position is currently snapped.
 */
interface OnSnapPositionChangeListener {
    /**
     * called with the new snap position
     */
    fun onSnapPositionChange(position: Int)
}
