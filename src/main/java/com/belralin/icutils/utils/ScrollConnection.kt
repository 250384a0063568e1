/*
 * Holds the nested scroll connection handed through composition, defaulting to one built from a
 * fresh CollapsingTopBarState.
 */
package com.belralin.icutils.utils

data class ScrollConnection(
    val scrollConnection: ExitUntilCollapsedNestedScrollConnection = ExitUntilCollapsedNestedScrollConnection(
        topBarState = CollapsingTopBarState(true)
    )
)

/**
 * The leading Unit vararg means topBarState can only be passed by name; it is forwarded as
 * toolbarState.
 */
private fun ExitUntilCollapsedNestedScrollConnection(vararg named: Unit, topBarState: CollapsingTopBarState) =
    ExitUntilCollapsedNestedScrollConnection(toolbarState = topBarState)
