/*
 * Loads at most one article for a category. On the IO dispatcher it first asks ICBridge for an
 * auth token, then requests a one-item page filtered by category id and returns its first entry,
 * or null when the page is empty.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.Article
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

/**
 *
 * Fetches a single article from a matching category id
 *
 */
class LoadArticleByCategoryUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    /**
     * Language and fallback languages default to the ICBridge settings, and singlePage is passed
     * straight through to the data source.
     */
    suspend operator fun invoke(
        clientId: String,
        categoryId: String,
        language: Locale? = ICBridge.defaultLanguage,
        fallbackLanguages: List<Locale> = ICBridge.fallbackLanguages,
        singlePage: Boolean = false
    ): Article? {
        return withContext(dispatchers.io) {
            // If the token request throws, the request still goes ahead with a null token instead
            // of failing.
            val authToken = runCatching {
                ICBridge.handleAuthTokenRequest()
            }.getOrDefault(null)

            // Only the first page with a single article is requested
            bridgeDataSource.getCmsArticles(
                clientId,
                authToken,
                null,
                null,
                categoryId,
                null,
                null,
                language,
                fallbackLanguages,
                singlePage,
                0,
                1,
                null
            ).firstOrNull()
        }
    }
}
