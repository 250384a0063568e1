/*
 * Loads poll blocks for a client and poll type without id filtering, on the IO dispatcher. It
 * passes paging, a primary language and fallback languages through to the data source.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadPollBlocksUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend operator fun invoke(
        clientId: String,
        type: BridgePollType,
        page: Int? = null,
        size: Int? = null,
        language: Locale? = ICBridge.defaultLanguage,
        fallbackLanguages: List<Locale> = ICBridge.fallbackLanguages,
    ): List<ContentBlock.PollBlock> = withContext(dispatchers.io) {
        // A failed token request yields null rather than an exception, so the load still goes
        // ahead.
        val authToken = runCatching {
            ICBridge.handleAuthTokenRequest()
        }.getOrNull()

        // Both id filter arguments are null here, so only the client, type, paging and languages
        // select the polls.
        bridgeDataSource.getPolls(
            clientId,
            authToken,
            null,
            null,
            type,
            page,
            size,
            language,
            fallbackLanguages,
        )
    }
}
