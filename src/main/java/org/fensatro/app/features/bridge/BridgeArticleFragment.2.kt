package org.fensatro.app.features.bridge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.LocalBridgeThemeScope
import com.cysanix.bridge.ui.compose.layouts.BridgeArticleContent
import com.cysanix.bridge.ui.compose.layouts.BridgeArticleToolbar
import com.cysanix.network2.core.resource.isLoading
import com.cysanix.tracker2.compose.ScreenLifecycleTracker

@Composable
private fun BridgeArticleScreen(
    viewModel: BridgeArticleViewModel,
    showHero: Boolean,
    articleId: String,
    onRefresh: () -> Unit
) {
    // Tracking is started with this article's id and ended through the view model.
    ScreenLifecycleTracker(
        start = { viewModel.startTracking(articleId) },
        end = viewModel::endTracking
    )

    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // The refresh indicator follows the article's loading state.
    val swipeRefreshState = rememberSwipeRefreshState(viewState.article.isLoading())

    // Recomputed only when the block list changes. Only hero titles are upper-cased, other blocks
    // pass through, and a missing article gives an empty list.
    val upperCaseBlocks = remember(viewState.article?.data?.blocks) {
        viewState.article?.data?.blocks?.map {
            when (it) {
                is ContentBlock.HeroBlock -> it.copy(title = it.title.uppercase())
                else -> it
            }
        } ?: emptyList()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BridgeTheme.colors.background)
    ) {
        // Only the toolbar gets the upper-cased copy; the content below still renders the
        // unmodified article.
        BridgeArticleToolbar(
            themeScope = LocalBridgeThemeScope.current,
            article = viewState.article?.data?.copy(blocks = upperCaseBlocks),
            false,
            8.dp,
            titleTextStyle = BridgeTheme.typography.title2
        )
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize()
        ) {
            BridgeArticleContent(
                themeScope = LocalBridgeThemeScope.current,
                article = viewState.article,
                showHero = showHero,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
