package com.cysanix.bridge.ui.models

/**
 * Video platforms supported by Bridge SDK to extract source from
 */
enum class BridgeVideoSource {
    /**
     * Each value needs a matching case in BridgeEvent.fromVideoSource.
     */
    YOUTUBE,
    STREAM,
    NEULION,
    BRIGHTCOVE,
    DICE,
    MEDIA
}
