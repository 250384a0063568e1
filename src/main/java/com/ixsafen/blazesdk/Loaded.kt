package com.ixsafen.blazesdk

/**
 * Data state.
 *
 * @property items [List]: loaded data
 *
 */
internal data class Loaded(
    val items: List<*>,
) : WidgetState()
