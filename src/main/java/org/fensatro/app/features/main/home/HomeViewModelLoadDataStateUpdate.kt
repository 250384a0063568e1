/*
 * Publishes an incoming view state, marking the first time the fixtures complete and clearing the
 * loading flag on the current blaze widget item.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.isComplete

private fun HomeViewModel.applyInitialLoadState(viewState: HomeViewModel.ViewState) {
    // The copied flag is true only on the one update where fixtures first complete. Later updates
    // publish false, even though the property stays true.
    val isInitialLoadComplete =
        !hasFinishedInitialLoad && viewState.fixtures.isComplete
    if (isInitialLoadComplete) {
        this.hasFinishedInitialLoad = true
    }
    // blazeWidgetItem comes from the state already published, not from the incoming one, so the
    // widget persists across combined updates.
    _viewState.value = viewState.copy(
        hasFinishedInitialLoad = isInitialLoadComplete,
        blazeWidgetItem = getCurrentViewState()
            .blazeWidgetItem
            ?.copy(isLoading = false)
    )
}
