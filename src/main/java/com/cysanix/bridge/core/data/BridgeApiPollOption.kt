/*
 * Holds one poll option as read from JSON and exposes it as a BridgePollOption, including its vote
 * count, selected flag and optional post-vote message.
 */
package com.cysanix.bridge.core.data

import com.google.gson.annotations.SerializedName
import com.cysanix.bridge.core.domain.models.BridgePollOption

/**
 * The JSON key imageURL maps to imageUrl, and uiIndex is taken as sent, with no range check here.
 */
class BridgeApiPollOption(
    override val label: String?,
    override val teamName: String?,
    override val uiIndex: Int,
    @SerializedName("imageURL")
    override val imageUrl: String?,
    override val postVoteMessage: BridgeApiPollMessage?,
    override val votes: Int,
    override val id: String,
    override val selected: Boolean,
    override val videoType: String?,
    override val videoId: String?
) : BridgePollOption
