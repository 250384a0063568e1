/*
 * Holds a modifier and state handler so the composable StoriesWidgetsRow can be invoked later as a
 * callable object.
 */
package com.ixsafen.blazesdk

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixsafen.blazesdk.features.compose.StoriesWidgetsRow
import com.ixsafen.blazesdk.features.compose.WidgetStoriesStateHandler

internal class StoriesWidgetsRowContent constructor(
    private val modifier: Modifier,
    private val stateHandler: WidgetStoriesStateHandler
) {
    @Composable
    operator fun invoke() { StoriesWidgetsRow(modifier, stateHandler) }
}
