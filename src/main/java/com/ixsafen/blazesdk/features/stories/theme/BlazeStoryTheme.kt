/*
 * Pairs a widget's layout with an optional player theme, and converts only the layout's values for
 * the device.
 */
package com.ixsafen.blazesdk.features.stories.theme

import android.content.Context
import com.ixsafen.blazesdk.ConvertibleThemeParcelable
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import kotlinx.parcelize.Parcelize

/** Theme of a stories widget and of the stories player it opens. */
@Parcelize
data class BlazeStoryTheme(
    var widgetLayout: BlazeWidgetLayout,
    var playerTheme: StoryPlayerTheme? = null,
) : ConvertibleThemeParcelable() {
    /**
     * The player theme is left out here. StoryPlayerTheme's own conversion does nothing anyway.
     */
    override fun applyThemeValuesConversion(context: Context) {
        widgetLayout.applyThemeValuesConversionIfNeeded(context)
    }
}
