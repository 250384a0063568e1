/*
 * Wraps caller content in a Box that reacts to pull-to-refresh drags and overlays the Material
 * refresh indicator at the top centre, both driven by the caller's PullRefreshState.
 */
package org.fensatro.app.ui.layouts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
@ExperimentalMaterialApi
fun PullToRefreshLayout(
    modifier: Modifier = Modifier,
    refreshing: Boolean,
    state: PullRefreshState,
    content: @Composable BoxScope.() -> Unit
) {
    // The indicator comes after content so it draws on top. The same state feeds the modifier and
    // the indicator, so the drag distance moves it, while refreshing only sets its spinning.
    Box(modifier = modifier.pullRefresh(state), content = {
        content()
        PullRefreshIndicator(
            refreshing = refreshing,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    })
}
