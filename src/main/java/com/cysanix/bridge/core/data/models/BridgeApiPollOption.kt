/*
 * Holds one poll option decoded from API JSON by kotlinx.serialization, and implements the domain
 * BridgePollOption interface so other code can use it through that interface.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePollOption
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The imageUrl property is read from and written to the JSON key "imageURL", because of the
 * SerialName annotation.
 */
@Serializable
data class BridgeApiPollOption(
    override val label: String?,
    override val teamName: String?,
    override val uiIndex: Int,
    @SerialName("imageURL")
    override val imageUrl: String?,
    override val postVoteMessage: BridgeApiPollMessage?,
    override val votes: Int,
    override val id: String,
    override val selected: Boolean,
    override val videoType: String?,
    override val videoId: String?
) : BridgePollOption
