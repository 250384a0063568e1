/*
 * A singleton no-argument callback whose invocation does nothing and returns Unit.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

private object PreviewHorizontalPortraitOptionAction1 : () -> Unit {
    override fun invoke() = Unit
}
