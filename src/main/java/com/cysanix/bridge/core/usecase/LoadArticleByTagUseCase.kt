/*
 * Loads at most one article carrying a given tag. On the IO dispatcher it first asks ICBridge for
 * an auth token, then requests a one-item page filtered by that tag and returns its first entry,
 * or null when nothing matches.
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
 * Fetches a single article from a matching tag
 *
 */
class LoadArticleByTagUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    /**
     * The single tag is sent as a one-element tag list, and language settings default to those
     * held by ICBridge.
     */
    suspend operator fun invoke(
        clientId: String,
        tag: String,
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
                listOf(tag),
                null,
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
