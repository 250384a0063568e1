/*
 * Loads one CMS article by id on the IO dispatcher, requesting an auth token from ICBridge first
 * and forwarding the summary and service-cache flags to the data source.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.Article
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadBridgeArticleByIdUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke(
        articleId: String,
        clientId: String,
        summary: Boolean = false,
        isServiceCacheEnabled: Boolean = true
    ): Article = withContext(dispatchers.io) {
        // Token errors are caught and become null rather than failing the load.
        val token = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()
        bridgeDataSource.getCmsArticle(clientId, articleId, token, summary, isServiceCacheEnabled)
    }
}
