package com.cysanix.bridge.core.domain.models

/**
 * A placement and the campaign it currently executes, if any.
 */
interface BridgePlacement {
    val id: String
    val name: String?
    val campaign: BridgeCampaign?
}
