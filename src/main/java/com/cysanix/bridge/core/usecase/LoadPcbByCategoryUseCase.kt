/*
 * Looks up the content blocks filed under one category for a client and returns only the first,
 * with an optional auth token and language.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadPcbByCategoryUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    /**
     * The default language is read from ICBridge on each call that omits it, so a changed
     * defaultLanguage applies to later calls.
     */
    suspend operator fun invoke(
        clientId: String,
        categoryId: String,
        language: Locale? = ICBridge.defaultLanguage
    ): ContentBlock? {
        return withContext(dispatchers.io) {
            // A failing token request yields null instead of aborting the lookup.
            val token: String? = runCatching { ICBridge.handleAuthTokenRequest() }.getOrNull()
            val blocks = bridgeDataSource.getPCBs(
                clientId = clientId,
                articleType = null,
                categoryId = categoryId,
                linkedIds = null,
                size = null,
                token = token,
                language = language
            )
            // Only the first block is returned, and an empty result gives null, so callers must
            // handle a missing block.
            blocks.firstOrNull()
        }
    }
}
