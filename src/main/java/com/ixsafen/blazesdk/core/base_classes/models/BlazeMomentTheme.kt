/*
 * Holds a moments widget's layout and an optional player theme, and converts the layout's theme
 * values against a Context.
 */
package com.ixsafen.blazesdk.core.base_classes.models

import android.content.Context
import com.ixsafen.blazesdk.ConvertibleThemeParcelable
import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import kotlinx.parcelize.Parcelize

/** Theme of a moments widget and of the moments player it opens. */
@Parcelize
data class BlazeMomentTheme(
    var widgetLayout: BlazeWidgetLayout,
    var playerTheme: MomentPlayerTheme? = null,
) : ConvertibleThemeParcelable() {
    override fun applyThemeValuesConversion(context: Context) {
        // Only the widget layout is converted here; this method leaves playerTheme untouched.
        widgetLayout.applyThemeValuesConversionIfNeeded(context)
    }
}
