/*
 * Holds ten text styles as Compose snapshot state, so any composable that reads a style recomposes
 * when that style changes. The setters are private, so update is the only way to change an
 * instance in place. It copies every style from another instance and keeps this object's identity
 * for anyone holding a reference to it. copy builds a separate instance with the same current
 * styles, and later updates to either one do not affect the other.
 */
package com.cysanix.bridge.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextStyle

class BridgeTypography(
    body: TextStyle,
    title1: TextStyle,
    title2: TextStyle,
    title3: TextStyle,
    headline: TextStyle,
    callout: TextStyle,
    footnote: TextStyle,
    caption1: TextStyle,
    caption2: TextStyle,
    button: TextStyle,
) {
    var body by mutableStateOf(body)
        private set
    var title1 by mutableStateOf(title1)
        private set
    var title2 by mutableStateOf(title2)
        private set
    var title3 by mutableStateOf(title3)
        private set
    var headline by mutableStateOf(headline)
        private set
    var callout by mutableStateOf(callout)
        private set
    var footnote by mutableStateOf(footnote)
        private set
    var caption1 by mutableStateOf(caption1)
        private set
    var caption2 by mutableStateOf(caption2)
        private set
    var button by mutableStateOf(button)
        private set

    /**
     * mutableStateOf compares values structurally by default, so writing a style equal to the
     * current one does not invalidate readers.
     */
    fun update(newTypography: BridgeTypography) {
        body = newTypography.body
        title1 = newTypography.title1
        title2 = newTypography.title2
        title3 = newTypography.title3
        headline = newTypography.headline
        callout = newTypography.callout
        footnote = newTypography.footnote
        caption1 = newTypography.caption1
        caption2 = newTypography.caption2
        button = newTypography.button
    }

    fun copy() = BridgeTypography(
        body = body,
        title1 = title1,
        title2 = title2,
        title3 = title3,
        headline = headline,
        callout = callout,
        footnote = footnote,
        caption1 = caption1,
        caption2 = caption2,
        button = button,
    )
}
