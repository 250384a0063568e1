/*
 * Wraps a collector so that my-team states reach it only when resourcesAllLoadingOrCompleted
 * accepts the article, ranking and fixture resources; other states are dropped without notice.
 */
package org.fensatro.app.features.main.home

import kotlinx.coroutines.flow.FlowCollector

import org.fensatro.app.utils.resourcesAllLoadingOrCompleted

private class MyTeamDataFilter(
    private val downstream: FlowCollector<HomeViewModel.ViewState.MyTeamData>
) : FlowCollector<HomeViewModel.ViewState.MyTeamData> {
    override suspend fun emit(value: HomeViewModel.ViewState.MyTeamData) {
        // The team resource is not part of this check, only the three list resources.
        if (
            resourcesAllLoadingOrCompleted(
                value.myTeamArticles,
                value.myTeamRankings,
                value.myTeamFixtures
            )
        ) {
            downstream.emit(value)
        }
    }
}
