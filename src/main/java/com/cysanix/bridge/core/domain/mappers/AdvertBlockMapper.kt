/*
 * Turns a BridgeContentBlock into an Android advert block, or null when it cannot be one.
 */
package com.cysanix.bridge.core.domain.mappers

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object AdvertBlockMapper {
    private const val BRIDGE_PLATFORM_ANDROID = "ANDROID"

    /**
     * Checks run in order: platforms must contain ANDROID, and content and sourceSystem must be
     * non-null. Only GOOGLE_AD_MANAGER gives a block, with content as its adId.
     */
    fun map(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.AdvertBlock? {
        if (!block.platforms.contains(BRIDGE_PLATFORM_ANDROID)) return null

        val content = block.content ?: return null
        val sourceSystem = block.sourceSystem ?: return null

        return when (sourceSystem) {
            "GOOGLE_AD_MANAGER" -> ContentBlock.AdvertBlock.GoogleAdManagerBlock(
                id = block.id,
                clientId = clientId,
                adId = content,
                sponsor = sponsor
            )
            else -> null
        }

    }
}
