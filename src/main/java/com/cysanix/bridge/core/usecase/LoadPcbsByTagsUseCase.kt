/*
 * Fetches content blocks for a list of tags on the IO dispatcher. One campaign query matches any
 * of the tags, each tag is paired with an unused campaign carrying it, and the block for each
 * pairing is fetched concurrently. The same token goes to every call. Tags with no campaign or a
 * failed fetch are left out of the result.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.getPCBCampaigns
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class LoadPcbsByTagsUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(
        clientId: String,
        tags: List<String>,
        language: Locale? = ICBridge.defaultLanguage
    ): Map<String, ContentBlock> = withContext(dispatchers.io) {
        // If the token request throws, the calls go ahead with a null token instead of failing.
        val token = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()

        // One call covering all tags
        val allCampaigns = bridgeDataSource.getPCBCampaigns(
            clientId = clientId,
            anyTags = tags.joinToString(","),
            allTags = null,
            location = null,
            platform = null,
            token = token,
            language = language
        )
        if (allCampaigns.isEmpty()) return@withContext emptyMap()

        // Map each tag to its campaign; remove consumed campaigns so no campaign
        // is assigned to more than one tag slot
        val remaining = allCampaigns.toMutableList()
        // Order matters. For tags [a, b], with C1 tagged a and b and C2 tagged b, tag a takes C1
        // and tag b falls through to C2. The result keeps the order of the tags list.
        val tagToCampaign = tags.associateWith { tag ->
            remaining.firstOrNull { it.campaignMetadata.tags.contains(tag) }
                ?.also { remaining.remove(it) }
        }.filterValues { it != null } as Map<String, BridgeCampaign>

        // Parallel getPCB per campaign; a failed call yields no entry
        val deferredCalls = tagToCampaign.mapValues { (_, campaign) ->
            async {
                runCatching {
                    bridgeDataSource.getPCB(clientId, campaign.campaignMetadata.id, token, language)
                }.getOrNull()
            }
        }
        // getCompleted is only valid once every deferred has finished, so this wait must come
        // first. Each fetch catches its own failure, so one failed fetch does not cancel the
        // others.
        deferredCalls.values.awaitAll()
        deferredCalls.mapValues { it.value.getCompleted() }
            .filterValues { it != null } as Map<String, ContentBlock>
    }
}
