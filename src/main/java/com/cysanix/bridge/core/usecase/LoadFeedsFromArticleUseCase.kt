/*
 * Fetches one CMS article for a client on the IO dispatcher and keeps only its feed blocks,
 * sending an auth token when one can be obtained.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.getCmsArticle
import com.cysanix.bridge.core.domain.models.ContentBlock
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadFeedsFromArticleUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke(
        articleId: String,
        clientId: String,
        summary: Boolean = true
    ): List<ContentBlock.FeedBlock> {
        return withContext(dispatchers.io) {
            // Any exception from the token request becomes null, so the article is still fetched
            // without a token.
            val token: String? = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()
            val article = bridgeDataSource.getCmsArticle(
                clientId = clientId,
                id = articleId,
                token = token,
                summary = summary
            )
            // Other block kinds are dropped and feed order is kept: [text, feed A, image, feed B]
            // yields [feed A, feed B], and no feeds yields an empty list.
            article.blocks.mapNotNull { it as? ContentBlock.FeedBlock }
        }
    }
}
