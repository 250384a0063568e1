/*
 * Loads a single form block for a client and form id, switching to the IO dispatcher so callers
 * can invoke it from any thread.
 */
package com.cysanix.bridge.core.usecase

import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.domain.BridgeDataSource
import com.cysanix.bridge.core.domain.models.ContentBlock
import javax.inject.Inject
import kotlinx.coroutines.withContext

class LoadFormBlockUseCase @Inject constructor(
    private val bridgeDataSource: BridgeDataSource,
    private val dispatchers: CoroutineDispatchers
) {

    suspend operator fun invoke(
        clientId: String,
        formId: String
    ): ContentBlock.FormBlock = withContext(dispatchers.io) {
        // No auth token is requested here, and any exception from the data source reaches the
        // caller.
        bridgeDataSource.getFormBlock(clientId, formId, null)
    }
}
