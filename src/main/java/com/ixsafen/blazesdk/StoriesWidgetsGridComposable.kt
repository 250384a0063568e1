/*
 * Re-invokes the StoriesWidgetsGrid composable with the captured modifier and state handler, as a
 * callback that takes a Composer and an int.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.ixsafen.blazesdk.features.compose.StoriesWidgetsGrid
import com.ixsafen.blazesdk.features.compose.WidgetStoriesStateHandler

class StoriesWidgetsGridComposable(
    private val modifier: Modifier,
    private val stateHandler: WidgetStoriesStateHandler,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // changed or 1 sets the lowest bit of the captured change flags (for example, 4 becomes 5)
        // before updateChangedFlags adjusts them for this call.
        StoriesWidgetsGrid(modifier, stateHandler, p1, updateChangedFlags(changed or 1))
    }
}
