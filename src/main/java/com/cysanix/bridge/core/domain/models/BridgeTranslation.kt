package com.cysanix.bridge.core.domain.models

/**
 * Text of a category in one language.
 */
interface BridgeTranslation {
    val lang: String?
    val text: String?
}
