/*
 * Feeds the view model each moments update from EntryCache that it accepts, with collectLatest
 * cancelling an unfinished handleUpdate when a newer update arrives.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal class FlowCollectLambda(val viewModel: WidgetViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val updates = (viewModel.repository as EntryCache).momentsUpdates
        updates
            .filter { viewModel.shouldHandleUpdate(it) }
            .collectLatest { viewModel.handleUpdate(it) }
    }
}
