/*
 * Holds one poll as Gson reads it from JSON and exposes it through BridgePoll, with options, UI
 * config, hero media and linked sources as nested API classes. Dates such as publishDate,
 * validFrom and validTo stay raw strings and are not parsed here.
 */
package com.cysanix.bridge.core.data

import com.google.gson.annotations.SerializedName
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollType

/**
 * Nested properties override with concrete API classes rather than interfaces, because Gson builds
 * objects from declared field types and cannot instantiate an interface.
 */
class BridgeApiPoll(
    override val showNumberOfVotes: Boolean,
    override val label: String?,
    override val options: List<BridgeApiPollOption>,
    override val sourceId: String?,
    override val videoId: String?,
    override val videoType: String?,
    override val uiConfig: BridgeApiPollUiConfig,
    override val heroMedia: BridgeApiHeroMedia?,
    override val votes: Int,
    override val publishDate: String,
    override val bannerImageURL: String?,
    override val validFrom: String,
    override val validTo: String,
    override val linkedIds: List<BridgeApiSource>?,
    override val publishResultDate: String?,
    override val shareable: Boolean,
    override val id: String,
    override val type: BridgePollType,
    @SerializedName("sponsorImageURL")
    override val sponsorImageUrl: String?
) : BridgePoll
