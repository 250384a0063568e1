/*
 * Shows one article in a Compose view inside a fragment whose arguments carry the article id and a
 * hero flag. newInstance stores both in the argument bundle, and the lazy properties read them
 * back, so they can be used only after the arguments are set. onCreate starts the load through the
 * view model. The screen composable then collects that view model's state, drives swipe-to-refresh
 * from its loading status and passes the article to a toolbar and a content layout. Tracking
 * starts and ends with the screen's lifecycle.
 */
package org.fensatro.app.features.bridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.ui.theme.URCTheme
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

@AndroidEntryPoint
class BridgeArticleFragment : Hilt_BridgeArticleFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives each Compose view built in
     * onCreateView.
     */
    private val viewModel: BridgeArticleViewModel by viewModels()

    private val articleId : String by lazy {
        // Throws if the arguments or the id are missing, so the fragment must be built by
        // newInstance or carry the same key.
        requireNotNull(requireArguments().getString(ARTICLE_ID_KEY))
    }

    private val showHero : Boolean by lazy {
        // Falls back to false when the key is absent.
        requireArguments().getBoolean(SHOW_HERO_KEY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading here rather than in the composable runs it once per onCreate instead of on every
        // recomposition.
        viewModel.loadArticle(articleId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                URCTheme{
                    URCBridgeTheme {
                        // The refresh callback reloads the same id but passes true as the second
                        // argument, which the first load does not.
                        BridgeArticleScreen(
                            viewModel = viewModel,
                            showHero = showHero,
                            articleId = articleId,
                            onRefresh = { viewModel.loadArticle(articleId, true) }
                        )
                    }
                }
            }
        }
    }

    companion object {
        private const val ARTICLE_ID_KEY = "ARTICLE_ID_KEY"
        private const val SHOW_HERO_KEY = "SHOW_HERO_KEY"

        fun newInstance(articleId: String, showHero: Boolean) : BridgeArticleFragment {
            val args = bundleOf(
                ARTICLE_ID_KEY to articleId,
                SHOW_HERO_KEY to showHero
            )
            val articleFragment = BridgeArticleFragment()
            // The arguments must be set before the lazy properties are first read, because they
            // are read only once.
            articleFragment.arguments = args
            return articleFragment
        }
    }
}

@Composable
private fun BridgeArticleScreen(
    viewModel: BridgeArticleViewModel,
    showHero: Boolean,
    articleId: String,
    onRefresh: () -> Unit
) {
    // start is given the id so the tracked screen belongs to this article, while end takes the
    // view model's method directly.
    ScreenLifecycleTracker(
        start = { viewModel.startTracking(articleId) },
        end = viewModel::endTracking
    )

    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Seeded from the loading status, so the refresh indicator shows while the article is loading.
    val swipeRefreshState = rememberSwipeRefreshState(viewState.article.isLoading)

    // Keyed on the block list, so the upper-casing reruns only when the blocks change, and a
    // missing article or list gives an empty list. For example, a hero block titled "Match day"
    // becomes "MATCH DAY", and other blocks pass through unchanged.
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
        // Only the toolbar gets the upper-cased copy. The false and 8.dp fill showShareButton and
        // elevation by position, so the share button is off.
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
            // Gets the original resource with its loading state and unchanged titles.
            BridgeArticleContent(
                themeScope = LocalBridgeThemeScope.current,
                article = viewState.article,
                showHero = showHero,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

// The forms the screen tracks, and draws its toolbar and content with, under their first names.
@Composable
private fun ScreenLifecycleTracker(start: () -> Unit, end: () -> Unit) {
    ScreenLifecycleTracker(startTracking = start, endTracking = end)
}

@Composable
private fun BridgeArticleToolbar(
    themeScope: com.cysanix.bridge.ui.compose.BridgeThemeScope, article: com.cysanix.bridge.core.domain.models.Article?,
    showShareButton: Boolean, elevation: androidx.compose.ui.unit.Dp, titleTextStyle: androidx.compose.ui.text.TextStyle
) {
    // Values that callers pass by position are forwarded by name, so this signature's parameter
    // order decides what false and 8.dp mean.
    BridgeArticleToolbar(scope = themeScope, article = article, showShareButton = showShareButton, elevation = elevation, titleTextStyle = titleTextStyle)
}

@Composable
private fun BridgeArticleContent(
    themeScope: com.cysanix.bridge.ui.compose.BridgeThemeScope, article: com.cysanix.network2.core.resource.Resource<com.cysanix.bridge.core.domain.models.Article>?,
    showHero: Boolean, modifier: Modifier
) {
    // The nullable resource is passed on as it is.
    BridgeArticleContent(scope = themeScope, resource = article, showHero = showHero, modifier = modifier)
}
