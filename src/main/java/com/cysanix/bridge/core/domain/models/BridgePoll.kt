/*
 * A poll as received: options with their own vote counts, layout and theme in uiConfig, validity
 * window, results date, hero, sponsor and tracking flag. validFrom and validTo are non-null
 * strings, unlike the other dates here, and votes is a plain Int on the poll itself.
 */
package com.cysanix.bridge.core.domain.models

/**
 * A poll of the polls service.
 */
interface BridgePoll {
    val showNumberOfVotes: Boolean
    val label: String?
    val options: List<BridgePollOption>
    val sourceId: String?
    val videoId: String?
    val videoType: String?
    val uiConfig: BridgePollUiConfig
    val heroMedia: BridgeHeroMedia?
    val votes: Int
    val publishDate: String?
    val bannerImageURL: String?
    val validFrom: String
    val validTo: String
    val linkedIds: List<BridgeSource>
    val publishResultDate: String?
    val shareable: Boolean
    val id: String
    val clientId: String
    val type: BridgePollType
    val sponsor: BridgeSponsor?
    val sponsorImageUrl: String?
    val tags: List<String>
    val trackingEnabled: Boolean
}
