/*
 * A singleton callback that takes no arguments and does nothing when invoked.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

private object BridgePollEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
