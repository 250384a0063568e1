package com.ixsafen.blazesdk

import android.graphics.Color

internal object ColorUtils {
    /**
     * Converts color string to ARGB Color Integer format with fallback support.
     * 
     * Leading '#' characters are ignored. Accepts RGB or RGBA strings in the following formats:
     * - RRGGBB (6 chars, RGB, opaque)
     * - RRGGBBAA (8 chars, RGBA, alpha at end)
     * 
     * @param colorString The color string in RGB or RGBA format
     * @param defaultColor The value returned if parsing fails
     */
    fun rgbaToColorInt(
        colorString: String,
        defaultColor: Int? = null
    ): Int? {
        return try {
            // trimStart drops every leading '#', so "##RRGGBB" is also accepted.
            val hex = colorString.trim().trimStart('#')
            val argbHex = when (hex.length) {
                6 -> "FF$hex" // RRGGBB -> FFRRGGBB (ARGB format)
                // Moves alpha to the front, e.g. "11223344" becomes "44112233".
                8 -> hex.takeLast(2) + hex.dropLast(2) // RRGGBBAA -> AARRGGBB (ARGB format)
                else -> return defaultColor
            }
            // parseColor throws IllegalArgumentException on non-hex characters; the catch returns
            // defaultColor.
            Color.parseColor("#$argbHex")
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    /**
     * Returns black with 80% alpha (0xCC000000).
     */
    @JvmStatic
    fun defaultAlphaChannel(): Int {
        // 0.8 * 255 = 204 = 0xCC in the top byte; the RGB bytes are zero.
        return (0.8f.coerceIn(0f, 1f) * 255).toInt() shl 24
    }
}
