/*
 * Fetches one content block per requested category on the IO dispatcher: a single campaign query
 * covers all categories, each category is matched to a distinct campaign, and blocks for matched
 * campaigns are fetched concurrently, keyed by category, omitting categories with no campaign or a
 * failed fetch.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.getPCBCampaigns
import com.cysanix.bridge.core.domain.getPCB
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class LoadPcbsByCategoriesUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend operator fun invoke(
        clientId: String,
        categoryIds: List<String>,
        language: Locale? = ICBridge.defaultLanguage,
    ): Map<String, ContentBlock> = withContext(dispatchers.io) {
        // A failing token request is swallowed; the campaign query and every block fetch then get
        // a null token.
        val authToken = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()

        val campaigns = bridgeDataSource.getPCBCampaigns(
            deviceId = clientId,
            searchTerm = null,
            categories = categoryIds.joinToString(","),
            status = null,
            linkedIds = null,
            authToken = authToken,
            language = language,
        )
        // With no campaigns no category can match, so the block fetches are skipped.
        if (campaigns.isEmpty()) return@withContext emptyMap()

        // One campaign per category; a campaign picked for one category is not reused for another
        val sortedByCategory: Map<String, BridgeCampaign?> = run {
            val remainingCampaigns = campaigns.toMutableList()
            // Categories claim unclaimed campaigns in list order. Example: categories [a, b],
            // campaigns X (a, b) and Y (b): a takes X, which is removed, so b gets Y; with only X,
            // b maps to null.
            categoryIds.associateWith { categoryId ->
                remainingCampaigns.firstOrNull { campaign ->
                    campaign.campaignMetadata.categories.any {
                        it.id == categoryId
                    }
                }?.also {
                    remainingCampaigns.remove(it)
                }
            }
        }

        // Each matched category gets its own async fetch in this scope, so fetches run
        // concurrently.
        sortedByCategory
            .mapNotNull { (category, campaign) -> Pair(category, campaign ?: return@mapNotNull null) }
            .associate { (category, campaign) ->
                category to async {
                    // A failed fetch becomes null and is dropped later instead of failing the
                    // whole call.
                    runCatching {
                        bridgeDataSource.getPCB(
                            deviceId = clientId,
                            campaignId = campaign.campaignMetadata.id,
                            authToken = authToken,
                            language = language,
                        )
                    }.getOrNull()
                }
            }
            .also {
                // All fetches must finish first because getCompleted throws on an unfinished
                // deferred.
                it.values.awaitAll()
            }
            .mapValues { (_, deferred) -> deferred.getCompleted() }
            .mapNotNull { (category, block) -> Pair(category, block ?: return@mapNotNull null) }
            .associate { it.first to it.second }
    }
}
