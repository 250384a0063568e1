package com.cysanix.bridge.core.domain.models

/**
 * A CMS category, with its translations and child categories.
 */
interface BridgeCategory {
    val id: String
    val text: String?
    val clientId: String?
    val i18n: List<BridgeTranslation>
    val children: List<BridgeCategory>
    val tags: List<String>
}
