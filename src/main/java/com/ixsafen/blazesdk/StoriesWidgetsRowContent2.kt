/*
 * Captures a modifier and a state handler at construction and passes the same pair to
 * StoriesWidgetsRow each time Content is composed.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixsafen.blazesdk.features.compose.StoriesWidgetsRow
import com.ixsafen.blazesdk.features.compose.WidgetStoriesStateHandler

internal class StoriesWidgetsRowContent2(
    private val modifier: Modifier,
    private val stateHandler: WidgetStoriesStateHandler
) {
    @Composable
    fun Content() {
        StoriesWidgetsRow(
            modifier = modifier,
            stateHandler = stateHandler,
        )
    }
}
