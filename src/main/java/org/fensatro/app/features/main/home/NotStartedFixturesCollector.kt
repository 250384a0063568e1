/*
 * Maps each fixture list to match items and forwards only those whose status is NotStarted, so
 * downstream gets one filtered list for each upstream list.
 */
package org.fensatro.app.features.main.home

import com.cysanix.opta.rugbyunion.core.domain.Fixture
import kotlinx.coroutines.flow.FlowCollector

import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MatchStatus
import org.fensatro.app.ui.mappers.MatchItemMapper

internal class NotStartedFixturesCollector(
    private val downstream: FlowCollector<List<MatchItem>>
) : FlowCollector<List<Fixture>> {
    override suspend fun emit(value: List<Fixture>) {
        val items = MatchItemMapper.mapMatchList(value, emptyList())
        // The list is still emitted when it is empty, for example when every fixture has already
        // started.
        downstream.emit(items.filter { it.status is MatchStatus.NotStarted })
    }
}
