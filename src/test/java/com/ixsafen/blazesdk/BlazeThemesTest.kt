package com.ixsafen.blazesdk

import android.app.Application
import android.graphics.Color
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import com.ixsafen.blazesdk.presets.BlazeMomentPresetThemes
import com.ixsafen.blazesdk.presets.BlazeStoriesPresetThemes
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlazeThemesTest {

    @Test
    fun presetsHandOutFreshCopiesTheAppMayChange() {
        val theme = BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE.apply {
            widgetLayout.widgetItemAppearance.title.margins = Margins(topDP = 8)
            widgetLayout.widgetItemAppearance.image.border.unreadBorder.color = Color.GREEN
            playerTheme?.cta?.cornerRadius = 4f
        }
        val next = BlazeStoriesPresetThemes.ROW_WIDGET_CIRCLE
        assertEquals(Margins(topDP = 4), next.widgetLayout.widgetItemAppearance.title.margins)
        assertEquals(ThumbnailModelType.CIRCLE, theme.widgetLayout.widgetItemAppearance.image.type)
        assertEquals(2, BlazeMomentPresetThemes.GRID_WIDGET_RECTANGLE_2_COL.widgetLayout.columns)
        assertEquals(8f, next.playerTheme!!.cta!!.cornerRadius, 0f)
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun aDeepCloneKeepsValuesAndConvertsSpacingOnlyOnce() {
        val theme = BlazeStoriesPresetThemes.GRID_WIDGET_RECTANGLE_2_COL.apply { widgetLayout.horizontalItemsSpacing = 10 }
        val clone = theme.deepClone()
        assertNotSame(theme.widgetLayout, clone.widgetLayout)
        assertEquals(theme, clone)

        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        clone.applyThemeValuesConversionIfNeeded(context)
        clone.applyThemeValuesConversionIfNeeded(context)
        assertEquals(20, clone.widgetLayout.horizontalItemsSpacing)
        assertEquals(10, theme.widgetLayout.horizontalItemsSpacing)
    }
}
