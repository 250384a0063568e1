package com.ixsafen.blazesdk

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

/**
 * Sets the typeface from a resource ID on a TextView.
 *
 * The function is safe to call if [fontRes] might be null or if an exception occurs.
 *
 * @param fontRes The font resource ID.
 * @param fallback The typeface to be used if [fontRes] is null or the operation fails.
 */
internal fun TextView.setTypefaceFromResource(
    fontRes: Int?,
    style: Int? = null,
    fallback: Typeface = Typeface.DEFAULT_BOLD,
) {
    try {
        typeface =
            fontRes?.let {
                // A style is applied only on API 28 and above. Older versions use the font as
                // loaded and ignore style.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val font = ResourcesCompat.getFont(context, it)
                    style?.let { s -> Typeface.create(font, s) } ?: font
                } else {
                    ResourcesCompat.getFont(context, it)
                }
            } ?: fallback
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
        typeface = fallback
    }
}
