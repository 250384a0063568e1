/*
 * Turns buildShareText into a one-argument function by binding the held Context to every call.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import android.content.Context

private class BridgePollShareTextFunction(
    private val context: Context,
) : (String) -> String {

    override fun invoke(selectedOptionNames: String) = buildShareText(context, selectedOptionNames)
}
