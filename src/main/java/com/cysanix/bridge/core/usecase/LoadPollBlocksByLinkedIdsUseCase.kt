/*
 * Loads poll blocks for a client and poll type, narrowed to the given linked ids, running the
 * whole call on the IO dispatcher. An auth token is fetched first when possible and passed with
 * the filters, paging and language to the data source.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.LinkedIdsParam
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadPollBlocksByLinkedIdsUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers,
) {
    suspend operator fun invoke(
        clientId: String,
        type: BridgePollType,
        linkedIds: LinkedIdsParam,
        page: Int? = null,
        size: Int? = null,
        language: Locale? = ICBridge.defaultLanguage,
    ): List<ContentBlock.PollBlock> = withContext(dispatchers.io) {
        // Any exception from the token request becomes a null token, so the poll load still runs
        // instead of failing.
        val authToken = runCatching {
            ICBridge.handleAuthTokenRequest()
        }.getOrNull()

        bridgeDataSource.getPolls(
            clientId,
            authToken,
            null,
            linkedIds,
            type,
            page,
            size,
            language,
        )
    }
}
