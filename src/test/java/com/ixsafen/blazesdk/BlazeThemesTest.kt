/*
 * Checks that deep-cloning a preset stories theme gives an equal theme with its own widget layout
 * object, and that converting the clone's spacing for the screen density takes effect once and
 * leaves the source theme's value alone.
 */
package com.ixsafen.blazesdk

import android.app.Application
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
    @Config(qualifiers = "xhdpi")
    fun aDeepCloneKeepsValuesAndConvertsSpacingOnlyOnce() {
        val theme = BlazeStoriesPresetThemes.GRID_WIDGET_RECTANGLE_2_COL.apply { widgetLayout.horizontalItemsSpacing = 10 }
        val clone = theme.deepClone()
        assertNotSame(theme.widgetLayout, clone.widgetLayout)
        assertEquals(theme, clone)

        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // xhdpi has a density of 2, so a spacing of 10 becomes 20 after both calls; 40 would mean
        // the second call converted the value again.
        clone.applyThemeValuesConversionIfNeeded(context)
        clone.applyThemeValuesConversionIfNeeded(context)
        assertEquals(20, clone.widgetLayout.horizontalItemsSpacing)
        assertEquals(10, theme.widgetLayout.horizontalItemsSpacing)
    }
}
