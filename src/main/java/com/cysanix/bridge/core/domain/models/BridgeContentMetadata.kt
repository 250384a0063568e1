package com.cysanix.bridge.core.domain.models

/**
 * Extra data of a content block (video duration, free to watch).
 */
interface BridgeContentMetadata {
    val msDuration: Long?
    val isFree: Boolean?
}
