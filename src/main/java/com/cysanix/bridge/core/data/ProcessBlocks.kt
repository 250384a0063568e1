/*
 * Extends BridgeRepository with a suspend step that replaces each content block with a version
 * holding its fetched remote data, chosen by block type. Because of flatMap, each block yields
 * zero or one result, so failed or empty fetches drop out while the order is kept. Unmatched block
 * types pass through unchanged. Poll and feed fetches cast the receiver to BridgeDataSource inside
 * runCatching, so if the receiver is not one, those blocks are dropped.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.Locale

// Resolves remote content for each block; blocks that fail or come back empty are dropped.
internal suspend fun BridgeRepository.resolveBlocks(
    blocks: List<ContentBlock>,
    clientId: String,
    authToken: String?,
    language: Locale?,
    currentArticleId: String?
): List<ContentBlock> = blocks.flatMap { block ->
    when (block) {
        is ContentBlock.PollBlock -> listOfNotNull(
            runCatching { (this as BridgeDataSource).getPollBlock(block.pollId, authToken) }.getOrNull()
        )
        is ContentBlock.FormBlock -> listOfNotNull(
            runCatching {
                // The fetched block replaces the original. Any exception, including coroutine
                // cancellation, becomes null and removes the block.
                getFormBlock(clientId, block.formId, block.sponsor)
            }.getOrNull()
        )
        is ContentBlock.LiveBlogBlock -> listOfNotNull(
            runCatching {
                getLiveBlogBlock(
                    clientId,
                    block.liveBlogId,
                    block.contentBlockSponsor
                )
            }.getOrNull()
        )
        is ContentBlock.FeedBlock -> {
            // A failed fetch becomes an empty list, so it is handled the same as a feed with no
            // articles.
            val feedArticles = runCatching {
                (this as BridgeDataSource).getCmsArticlesFromFeed(
                    authToken = authToken,
                    feedId = block.feedId,
                    page = 0
                )
            }.getOrDefault(emptyList())

            if (feedArticles.isEmpty()) emptyList()
            else listOf(block.copy(feedArticles = feedArticles))
        }
        is ContentBlock.RelatedContentBlock -> {
            // This call sits outside runCatching, so an exception here leaves resolveBlocks and
            // aborts the whole list.
            val relatedArticles = getArticlesFromRelatedContentBlock(
                block = block,
                clientId = clientId,
                authToken = authToken,
                language = language,
                currentArticleId = currentArticleId
            )
            if (relatedArticles.isEmpty()) emptyList()
            else listOf(block.copy(relatedArticles = relatedArticles))
        }
        is ContentBlock.CampaignBlock -> listOfNotNull(
            runCatching {
                // The block is looked up by its own id with the caller's token and language.
                getPCB(
                    clientId,
                    block.id,
                    authToken,
                    language
                )
            }.getOrNull()
        )
        else -> listOf(block)
    }
}
