/*
 * Lists the video source systems known to the UI layer.
 */
package com.cysanix.bridge.ui.compose.models

enum class BridgeVideoSource {
    YOUTUBE,
    STREAM,
    NEULION,
    BRIGHTCOVE,
    DICE,
    MEDIA,
}
