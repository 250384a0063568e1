/*
 * Base for parcelable themes whose values need converting with a Context; the synchronized flag
 * check stops repeated or concurrent calls from converting twice.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.os.Parcelable

abstract class ConvertibleThemeParcelable : Parcelable {

    internal var isConverted: Boolean = false

    @Synchronized
    internal fun applyThemeValuesConversionIfNeeded(context: Context) {
        if (!isConverted) {
            applyThemeValuesConversion(context)
            isConverted = true
        }
    }

    internal abstract fun applyThemeValuesConversion(context: Context)

}
