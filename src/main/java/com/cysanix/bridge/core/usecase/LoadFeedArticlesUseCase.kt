/*
 * Loads the articles of one feed on the IO dispatcher, passing an auth token from ICBridge, the
 * feed id and optional paging to the data source.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.Article
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadFeedArticlesUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke(
        feedId: String,
        page: Int? = null,
        size: Int? = null
    ): List<Article> = withContext(dispatchers.io) {
        val token = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()
        // Page and size stay null unless the caller sets them, unlike the linked-ids lookup, which
        // defaults to page 0 and size 50.
        bridgeDataSource.getCmsArticlesFromFeed(
            token,
            feedId,
            page = page,
            size = size
        )
    }
}
