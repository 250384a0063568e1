/*
 * Each collect starts a new collection of the source fixture flow and routes its lists through
 * NotStartedFixturesCollector, so the caller receives only not-started match items.
 */
package org.fensatro.app.features.main.home

import com.cysanix.opta.rugbyunion.core.domain.Fixture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.fensatro.app.ui.items.MatchItem

private class NotStartedFixturesFlow(
    private val source: Flow<List<Fixture>>
) : Flow<List<MatchItem>> {
    override suspend fun collect(collector: FlowCollector<List<MatchItem>>) {
        source.collect(NotStartedFixturesCollector(collector))
    }
}
