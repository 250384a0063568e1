package com.cysanix.bridge.core.domain.models

/**
 * One option of a poll, with its votes and whether the user chose it.
 */
interface BridgePollOption {
    val label: String?
    val teamName: String?
    val uiIndex: Int
    val imageUrl: String?
    val postVoteMessage: BridgePollMessage?
    val votes: Int
    val id: String
    val selected: Boolean
    val videoType: String?
    val videoId: String?
}
