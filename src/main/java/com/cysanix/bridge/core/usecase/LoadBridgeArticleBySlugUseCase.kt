/*
 * Loads one CMS article by its slug on the IO dispatcher in the same way as the id lookup: it
 * requests an auth token from ICBridge, then queries the data source.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.Article
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadBridgeArticleBySlugUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke(
        articleSlug: String,
        clientId: String,
        summary: Boolean = false,
        isServiceCacheEnabled: Boolean = true
    ): Article = withContext(dispatchers.io) {
        // Any exception from the token request becomes a null token, while data source errors
        // still propagate to the caller.
        val token = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()
        bridgeDataSource.getCmsArticleBySlug(clientId, articleSlug, token, summary, isServiceCacheEnabled)
    }
}
