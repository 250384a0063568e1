/*
 * Lists a client's form blocks on the IO dispatcher, forwarding optional paging values unchanged
 * to the data source.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadFormBlocksUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke(
        clientId: String,
        page: Int? = null,
        size: Int? = null
    ): List<ContentBlock.FormBlock> = withContext(dispatchers.io) {
        // Page and size default to null, which leaves paging to the data source's handling of
        // absent values, and no auth token is sent.
        bridgeDataSource.getFormBlocks(clientId = clientId, page = page, size = size)
    }
}
