/*
 * Shows a Compose video feed inside a fragment, with screen tracking tied to that fragment. The
 * fragment's ComposeView wraps the screen in the app theme and then the Bridge theme, whose scope
 * is passed down for content blocks. VideosScreen reads the view model's viewState. It then draws
 * either a full-screen empty state or a pull-to-refresh list that maps each VideosItem to a Bridge
 * block or one of three Blaze widget rows. Pulling the list and the empty state's button both call
 * loadData(true). The private functions at the end rename or reorder arguments before passing them
 * to the library composables of the same name.
 */
package org.fensatro.app.features.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.features.bridge.URCBridgeTheme
import com.cysanix.bridge.ui.compose.BridgeTheme
import org.fensatro.app.ui.theme.URCTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cysanix.bridge.ui.compose.BridgeThemeScope
import com.cysanix.bridge.ui.compose.blocks.BridgeBlockLayout
import com.cysanix.video.blaze.ui.BlazeMomentRowLayout
import com.cysanix.video.blaze.ui.BlazeStoriesGridLayout
import com.cysanix.video.blaze.ui.BlazeStoriesRowLayout
import org.fensatro.app.R
import org.fensatro.app.common.views.GenericStateView
import org.fensatro.app.ui.items.BlazeWidgetType
import org.fensatro.app.ui.items.VideosItem
import org.fensatro.app.ui.layouts.PullToRefreshLayout
import org.fensatro.app.ui.theme.getURCBlazeMomentsThemeDark
import org.fensatro.app.ui.theme.getURCBlazeStoriesRectThemeDark
import org.fensatro.app.ui.theme.getURCBlazeStoryThemeDark

@AndroidEntryPoint
class VideosFragment : Hilt_VideosFragment() {

    private val viewModel: VideosViewModel by viewModels()

    /**
     * Built when the fragment is constructed, through the private two-argument helper near the end
     * of this file, and tagged with the fixed screen name "Videos Home".
     */
    private val screenTrackingHelper: ScreenTrackingHelper = screenTrackingHelper(
        this,
        TrackingEvent.Screen.Data("Videos Home")
    )

    companion object {
        // Takes no arguments, so the screen needs nothing from a Bundle to start.
        fun newInstance() = VideosFragment()
    }

    /**
     * The return type is inferred as ComposeView; all UI comes from setContent and no layout is
     * inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        ComposeView(requireContext()).apply {
            setContent {
                // URCTheme is outermost so that the Bridge theme and everything below can read
                // URCTheme colours and typography.
                URCTheme {
                    URCBridgeTheme {
                        // `this` is the bridge theme scope here
                        VideosScreen(viewModel, this)
                    }
                }
            }
        }
}

/**
 * A header with 16dp padding on every side and the fixed text "Title". The rows below build their
 * own headers with horizontal padding only.
 */
val headerTextLambda: @Composable () -> Unit = {
    HeaderTextLayout(Modifier.padding(16.dp), "Title")
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun VideosScreen(model: VideosViewModel, scope: BridgeThemeScope) {
    val context = LocalContext.current
    // Reading .value recomposes the screen on each new state. Collection pauses while the
    // lifecycle is below STARTED.
    val viewState = model.viewState.collectAsStateWithLifecycle().value
    // The state is always told it is not refreshing, so it only reports pulls. A completed pull
    // calls loadData(true), the same call as the empty-state button.
    val state = rememberPullRefreshState(refreshing = false, onRefresh = { model.loadData(true) })

    // The empty state replaces the whole list and sits outside the pull-to-refresh layout. While
    // it is shown, the button is the only way to reload.
    if (viewState.showEmptyState) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(URCTheme.colors.background),
        ) {
            // The factory creates the GenericStateView once. The update block runs after creation
            // and again on recompositions, reapplying the texts and the retry action. The button
            // label comes from the videos_error_button string.
            AndroidView(
                factory = { GenericStateView(context) },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                update = {
                    it.setup(
                        title = context.getString(R.string.videos_empty_title),
                        message = context.getString(R.string.videos_empty_caption),
                        buttonText = context.getString(R.string.videos_error_button),
                    ) { model.loadData(true) }
                },
            )
        }
    } else {
        // showIndicator is passed on as the refreshing flag, so a fixed false keeps the refresh
        // indicator hidden.
        PullToRefreshLayout(
            modifier = Modifier.fillMaxSize(),
            showIndicator = false,
            state = state,
        ) {
            // The list gets 16dp of padding above, 72dp below and 24dp between rows, with rows
            // centred horizontally.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(URCTheme.colors.primary),
                contentPadding = PaddingValues(top = 16.dp, bottom = 72.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // No key is given, so each row's remembered state follows its position in the
                // list. Item kinds other than PCB and BlazeWidget fall to the empty branch and
                // draw nothing.
                items(viewState.videos) { video ->
                    when (video) {
                        is VideosItem.PCB -> {
                            // contentPadding is empty, so the block's own layout controls its
                            // spacing within the row.
                            BridgeBlockLayout(
                                themeScope = scope,
                                block = video.contentBlock,
                                // On the Bridge page colour, as the article draws its blocks.
                                modifier = Modifier.fillMaxWidth().background(BridgeTheme.colors.background),
                                contentPadding = PaddingValues(),
                            )
                        }
                        is VideosItem.BlazeWidget -> {
                            // The same widget item is passed to whichever layout the type selects.
                            // Types other than the three listed draw nothing.
                            val blazeItem = video.blazeWidgetItem
                            when (video.blazeWidgetType) {
                                // Each widget type sizes its content differently: stories are a
                                // fixed 120dp row, moments wrap to the grid's height and small
                                // moments wrap to their items' height (thumbnail and title).
                                BlazeWidgetType.STORIES -> BlazeStoriesRowLayout(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentModifier = Modifier
                                        .fillMaxWidth()
                                        .height(120.dp),
                                    item = blazeItem,
                                    theme = getURCBlazeStoryThemeDark(
                                        context = context,
                                    ),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    headerTitleContent = {
                                        HeaderTextLayout(
                                            modifier = Modifier.padding(horizontal = 16.dp),
                                            title = stringResource(
                                                video.headerTitle,
                                            ),
                                        )
                                    },
                                )
                                // MOMENTS uses the stories grid with the rect story theme.
                                // MOMENTS_SMALL uses the moment row with the moments theme
                                // instead.
                                BlazeWidgetType.MOMENTS -> BlazeStoriesGridLayout(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentModifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    item = blazeItem,
                                    theme = getURCBlazeStoriesRectThemeDark(
                                        context = context,
                                    ),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    headerTitleContent = {
                                        HeaderTextLayout(
                                            modifier = Modifier.padding(horizontal = 16.dp),
                                            title = stringResource(
                                                video.headerTitle,
                                            ),
                                        )
                                    },
                                )
                                // Each theme getter is called with the context on every
                                // recomposition, and no branch checks the system light or dark
                                // setting.
                                BlazeWidgetType.MOMENTS_SMALL -> BlazeMomentRowLayout(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentModifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    item = blazeItem,
                                    theme = getURCBlazeMomentsThemeDark(
                                        context = context,
                                    ),
                                    verticalArrangement = Arrangement.spacedBy(8.dp),
                                    headerTitleContent = {
                                        HeaderTextLayout(
                                            modifier = Modifier.padding(horizontal = 16.dp),
                                            title = stringResource(
                                                video.headerTitle,
                                            ),
                                        )
                                    },
                                )
                                else -> {
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}

/**
 * Keeps the title to one line, ellipsized, in the surface colour and title2 style. The caller
 * supplies all padding.
 */
@Composable
private fun HeaderTextLayout(
    modifier: Modifier = Modifier,
    title: String,
) {
    Text(
        modifier = modifier,
        text = title,
        color = URCTheme.colors.surface,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = URCTheme.typography.title2,
    )
}

@PreviewLightDark
@Composable
private fun HeaderTextLayoutPreview() {
    URCTheme {
        HeaderTextLayout(title = "Popular stories")
    }
}

// The forms the screen tracks, and draws its states, promo blocks and Blaze rows with, under their
// first names.
private fun screenTrackingHelper(fragment: androidx.fragment.app.Fragment, screenTrackingData: TrackingEvent.Screen.Data) =
    fragment.screenTrackingHelper(screenTrackingData)

/**
 * Lets the call site pass the text as message and forwards it as caption. The other arguments pass
 * through unchanged.
 */
private fun GenericStateView.setup(title: String?, message: String?, buttonText: String?, action: () -> Unit) =
    setup(title = title, caption = message, buttonText = buttonText, action = action)

/**
 * Renames showIndicator to refreshing for the library layout. The named refreshing argument makes
 * the call resolve to that layout, not back to this wrapper.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
private fun PullToRefreshLayout(
    modifier: Modifier, showIndicator: Boolean, state: androidx.compose.material.pullrefresh.PullRefreshState,
    content: @Composable androidx.compose.foundation.layout.BoxScope.() -> Unit
) {
    PullToRefreshLayout(modifier = modifier, refreshing = showIndicator, state = state, content = content)
}

/**
 * Maps themeScope to scope and block to contentBlock. Those names select the library composable
 * over this wrapper.
 */
@Composable
private fun BridgeBlockLayout(themeScope: BridgeThemeScope, block: com.cysanix.bridge.core.domain.models.ContentBlock, modifier: Modifier, contentPadding: PaddingValues) {
    BridgeBlockLayout(scope = themeScope, contentBlock = block, modifier = modifier, contentPadding = contentPadding)
}

/**
 * Reorders the arguments so the widget item comes second and the content modifier third. Because
 * those argument types differ from the wrapper's, the positional call goes to the library layout.
 */
@Composable
private fun BlazeStoriesRowLayout(
    modifier: Modifier, contentModifier: Modifier, item: com.cysanix.video.blaze.items.BlazeWidgetItem,
    theme: com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme, verticalArrangement: Arrangement.Vertical,
    headerTitleContent: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
) {
    BlazeStoriesRowLayout(modifier, item, contentModifier, theme, verticalArrangement, headerTitleContent)
}

/**
 * Makes the same reordering as the stories row wrapper, here for the grid layout that the MOMENTS
 * type uses.
 */
@Composable
private fun BlazeStoriesGridLayout(
    modifier: Modifier, contentModifier: Modifier, item: com.cysanix.video.blaze.items.BlazeWidgetItem,
    theme: com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme, verticalArrangement: Arrangement.Vertical,
    headerTitleContent: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
) {
    BlazeStoriesGridLayout(modifier, item, contentModifier, theme, verticalArrangement, headerTitleContent)
}

/**
 * Makes the same reordering again, but takes a BlazeMomentTheme instead of a story theme, matching
 * the moments row.
 */
@Composable
private fun BlazeMomentRowLayout(
    modifier: Modifier, contentModifier: Modifier, item: com.cysanix.video.blaze.items.BlazeWidgetItem,
    theme: com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme, verticalArrangement: Arrangement.Vertical,
    headerTitleContent: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit
) {
    BlazeMomentRowLayout(modifier, item, contentModifier, theme, verticalArrangement, headerTitleContent)
}
