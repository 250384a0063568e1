/*
 * A form's identity, texts, publishing window, theme, linked ids and hero; id and clientId are
 * non-null, while the publishing bounds are raw strings.
 */
package com.cysanix.bridge.core.domain.models

/**
 * A form of the forms service.
 */
interface BridgeForm {
    val id: String
    val clientId: String
    val title: String?
    val description: String?
    val publishFrom: String?
    val publishTo: String?
    val theme: BridgeFormTheme?
    val linkedIds: List<BridgeSource>
    val heroMedia: BridgeHeroMedia?
    val trackingEnabled: Boolean
}
