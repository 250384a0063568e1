package com.belralin.icutils.utils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * An upward scroll collapses the top bar before the content moves. A downward scroll expands it
 * only with what the content leaves over.
 */
class ExitUntilCollapsedNestedScrollConnection(
    private val toolbarState: CollapsingTopBarState,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y

        // Whatever feedScroll returns is reported as consumed, so the content receives only the
        // rest.
        return Offset(
            x = 0f,
            y = when {
                // a negative delta goes to the top bar before the content scrolls
                delta < 0 -> toolbarState.feedScroll(delta)
                else -> 0f
            }
        )
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val delta = available.y

        return Offset(
            x = 0f,
            y = when {
                // a positive delta left over after the content scrolled goes to the top bar
                delta > 0 -> toolbarState.feedScroll(delta)
                else -> 0f
            }
        )
    }
}
