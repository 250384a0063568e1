/*
 * Parcelable filter option with a selection flag; its label is the given name or, when that is
 * null or empty, the string resource.
 */
package org.fensatro.app.common

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class Filter(
        val id: String,
        private val name: String?,
        @StringRes private val nameRes: Int? = null,
        var isSelected: Boolean = false
) : Parcelable {
    fun getName(context: Context): String? {
        // Null when both are missing.
        return if (!name.isNullOrEmpty()) name else nameRes?.let { context.getString(it) }
    }
}
