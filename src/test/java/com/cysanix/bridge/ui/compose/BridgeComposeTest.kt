/*
 * Drives the Compose bridge UI in a tall Robolectric window against a test environment with a
 * fixed client and fan token. Articles, polls and forms are loaded through the use cases on the
 * shared bridge repository. setUp has to run first: it starts the environment, sets the token, and
 * sets up the image loader and the module. Each test registers one listener that appends to
 * events, so after a click the newest event is events.last(). Poll and form tests build their view
 * models directly and read their view state or event flow.
 */
package com.cysanix.bridge.ui.compose

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.bridge.core.BridgeTestEnv
import com.cysanix.bridge.core.BridgeTestEnv.CLIENT_ID
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.usecase.LoadBridgeArticleByIdUseCase
import com.cysanix.bridge.core.usecase.LoadFormBlockUseCase
import com.cysanix.bridge.core.usecase.LoadPollBlockUseCase
import com.cysanix.bridge.ui.compose.gallery.BridgeGalleryPreviewScreen
import com.cysanix.bridge.ui.compose.layouts.BridgeArticleContent
import com.cysanix.bridge.ui.compose.layouts.BridgeArticleToolbar
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollScreen
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.PreviewImageAdapter
import com.cysanix.network2.core.ICNetwork
import com.cysanix.network2.core.resource.Resource
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Request
import org.fensatro.app.AppTestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h1400dp")
class BridgeComposeTest {

    /**
     * This has no rule annotation of its own. It runs only through the chain below, which wraps
     * it.
     */
    val compose = createComposeRule()

    /** The compose rule's host activity comes from ui-test-manifest, whose manifest the build doesn't merge. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // This is the outer rule, so the activity is registered before the compose rule tries to
        // launch it.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * JUnit makes a new instance for each test, so app, dispatchers and the events list are new
     * for every test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dispatchers = CoroutineDispatchers()
    private val events = mutableListOf<BridgeEvent>()

    @Before
    fun setUp() {
        BridgeTestEnv.start(app)
        // This is the default fan token. The form test expects it in the embed markup, and other
        // tests change it before loading.
        BridgeTestEnv.token = "fan-1"
        ICImageLoaderCompose.init(PreviewImageAdapter(R.drawable.bridge_ui_compose_image_preview))
        ICBridgeUICompose.init(isStage = false, userFacingAppName = "Fensatro", appUniversalDownloadLink = null)
        ICBridgeUICompose.registerEventListener { events.add(it) }
    }

    /**
     * runBlocking waits for the use case, so each test has a loaded article before it sets any
     * content.
     */
    private fun article(id: String): Article =
        runBlocking { LoadBridgeArticleByIdUseCase(ICBridge.bridgeRepository, dispatchers)(id, CLIENT_ID) }

    /**
     * Each call builds a new view model on the shared repository, so no poll state is kept between
     * calls.
     */
    private fun pollViewModel() = BridgePollViewModel(
        dispatchers, ICBridge.bridgeRepository, LoadPollBlockUseCase(ICBridge.bridgeRepository, dispatchers),
        ICAnalytics.sendAnalyticsEventsUseCase
    )

    /** Lets the view model's loads (on background threads) reach the main looper until [text] shows. */
    private fun waitForText(text: String) {
        // Polls until at least one node contains the text. The assertExists after it fails if more
        // than one node matches, because onNodeWithText expects exactly one.
        AppTestEnv.await { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text, substring = true).assertExists()
    }

    @Test
    fun articleScreenShowsEveryBlockAndSendsItsEvents() {
        val article = article("a-opener")
        compose.setContent {
            BridgeTheme {
                Column {
                    BridgeArticleToolbar(this@BridgeTheme, article, showShareButton = true)
                    BridgeArticleContent(this@BridgeTheme, Resource.success(article), showHero = true)
                }
            }
        }
        // Picks the node that scrolls vertically, so content that scrolls sideways is not matched.
        val list = compose.onNode(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // Each text is scrolled into view before it is checked, since items off screen may be
        // missing from the tree. onFirst is used because a text may match more than one node.
        listOf(
            "We are ready for the first game.", "Training on Tuesday", "Buy tickets", "Pre-season highlights",
            "Open day", "Who will be player of the season?", "Join the newsletter", "Latest news", "Related",
            "Season opener live", "Season tickets on sale",
        ).forEach { text ->
            list.performScrollToNode(hasText(text, substring = true))
            compose.onAllNodesWithText(text, substring = true).onFirst().assertExists()
        }

        // Every click is followed by a check of the newest event, so clicks and assertions have to
        // stay in this order.
        list.performScrollToNode(hasText("Buy tickets"))
        compose.onNodeWithText("Buy tickets").performClick()
        assertEquals(BridgeEvent.WebLinkEvent("https://tickets.example/fensatro"), events.last())
        list.performScrollToNode(hasText("Join the newsletter"))
        // The form opens from the Open form button inside the newsletter block, not from its
        // heading.
        compose.onNodeWithText("Open form").performClick()
        assertEquals("f-newsletter", (events.last() as BridgeEvent.OpenFormEvent).form.formId)
        list.performScrollToNode(hasText("Two minutes from the camp"))
        // Tapping the video caption is expected to send a YouTube event with the block's video id.
        compose.onNodeWithText("Two minutes from the camp", substring = true).performClick()
        assertEquals("yt-preseason", (events.last() as BridgeEvent.VideoEvent.YouTubeEvent).videoId)
        list.performScrollToNode(hasText("Vote now"))
        compose.onNodeWithText("Vote now").performClick()
        assertEquals("p-player", (events.last() as BridgeEvent.OpenPollEvent).poll.pollId)
        list.performScrollToNode(hasText("Fensatro sign fly-half Teo Brann"))
        // The headline can match more than one node, so the first match is clicked.
        compose.onAllNodesWithText("Fensatro sign fly-half Teo Brann").onFirst().performClick()
        assertEquals("a-signing", (events.last() as BridgeEvent.ViewArticleEvent).article.articleId)
    }

    @Test
    fun articleErrorStateReplacesTheBlocks() {
        val article = article("a-about")
        compose.setContent {
            // The error resource still carries the article, yet its blocks are expected to be
            // replaced by the error state.
            BridgeTheme { BridgeArticleContent(this, Resource.error(article, IOException("offline")), showHero = true) }
        }
        compose.onNodeWithText(app.getString(R.string.bridge_ui_compose_article_error_title)).assertExists()
        // About the club is text from this article's blocks, so no node may contain it.
        assertTrue(compose.onAllNodesWithText("About the club").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun pollSheetLoadsVotesAndShares() {
        // This fan's token is used for the load, the vote and the reload below.
        BridgeTestEnv.token = "fan-sheet"
        val viewModel = pollViewModel()
        compose.setContent { BridgeTheme { BridgePollScreen(viewModel, "p-motm") {} } }
        // Loading state first, then the options.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        waitForText("Bo Hart")

        compose.onNodeWithText("Bo Hart").performClick()
        // An option has to be selected before Vote. The Share poll button is expected only after
        // the vote succeeds.
        compose.onNodeWithText("Vote").performClick()
        waitForText("Share poll")
        // Reloads the poll from the repository to confirm the vote was stored: exactly one option
        // is selected, and it is o-b.
        val reloaded = runBlocking { LoadPollBlockUseCase(ICBridge.bridgeRepository, dispatchers)("p-motm") }
        assertEquals("o-b", reloaded.options!!.single { it.selected }.id)

        compose.onNodeWithText("Share poll").performClick()
        val share = events.last() as BridgeEvent.SharePollEvent
        assertTrue(share.shareMessage.contains("Fensatro"))
    }

    @Test
    fun pollVoteWhenSignedOutReportsAnErrorAndKeepsThePollOpen() = runBlocking {
        val viewModel = pollViewModel()
        viewModel.loadPoll("p-player")
        // The poll must finish loading before the token is cleared, so only the vote runs signed
        // out.
        AppTestEnv.await { viewModel.viewState.value.poll != null }
        BridgeTestEnv.token = null
        // UNDISPATCHED starts collecting before the vote is sent. The timeout makes a missing
        // event fail the test after ten seconds instead of hanging.
        val event = async(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) { withTimeout(10_000) { viewModel.events.first() } }
        viewModel.selectOption(viewModel.viewState.value.poll!!.options!!.last())
        viewModel.onMainButtonClicked { it }
        assertEquals(BridgePollViewModel.Event.VoteError, event.await())
        // After the failed vote, the poll is expected to stay open with its results shown and no
        // vote recorded.
        assertEquals(BridgePollState.OPEN_SHOW_RESULTS_NOT_VOTED, viewModel.viewState.value.pollState)
    }

    @Test
    fun formAndLiveBlogSheetsEmbedTheirWebComponents() {
        // Both view models build their embed HTML in the background; waitUntil polls for up to ten
        // seconds until both codes are set.
        val form = BridgeFormViewModel(dispatchers, LoadFormBlockUseCase(ICBridge.bridgeRepository, dispatchers), ICAnalytics.sendAnalyticsEventsUseCase)
        form.getEmbeddedFormCode(CLIENT_ID, "f-newsletter")
        val liveBlog = BridgeLiveBlogViewModel(dispatchers)
        liveBlog.getEmbeddedLiveBlogCode(CLIENT_ID, "lb-opener")
        compose.waitUntil(10_000) { form.viewState.value.code != null && liveBlog.viewState.value.code != null }

        val formHtml = form.viewState.value.code!!
        // The form markup is expected to carry the form id, the client id and the token set in
        // setUp.
        assertTrue(formHtml.contains("<belralin-form id=\"f-newsletter\" client-id=\"fensatro\" access-token=\"fan-1\"></belralin-form>"))
        val liveHtml = liveBlog.viewState.value.code!!
        assertTrue(liveHtml.contains("<belralin-live-blog id=\"lb-opener\" client-id=\"fensatro\" access-token=\"fan-1\">"))
        // Both script pages come from the stand-in server through the host redirect.
        listOf(formHtml, liveHtml).forEach { html ->
            val src = Regex("src=\"([^\"]+)\"").find(html)!!.groupValues[1]
            ICNetwork.defaultClient.newCall(Request.Builder().url(src).build()).execute().use { response ->
                assertEquals(200, response.code)
                assertTrue(response.body!!.string().contains("customElements.define"))
            }
        }
    }

    @Test
    fun galleryPreviewPagesThroughTheImages() {
        // The opener article must contain exactly one gallery; single fails otherwise.
        val gallery = article("a-opener").blocks.filterIsInstance<ContentBlock.GalleryBlock>().single()
        var closed = false
        compose.setContent {
            BridgeTheme {
                BridgeGalleryPreviewScreen(gallery, BridgeTheme.styles.galleryPreviewStyle, 0) { closed = true }
            }
        }
        // Index 0 shows as 1 / 3 for a gallery of three images.
        compose.onNodeWithText("1 / 3").assertExists()
        // The buttons: previous, next, then the close button (drawn on top, so last).
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // Index 1 is the next button. waitForText then waits for the page change to show.
        compose.onAllNodes(buttons)[1].performClick()
        waitForText("2 / 3")
        compose.onAllNodes(buttons).onLast().performClick()
        assertTrue(closed)
    }

    @Test
    fun themeStylesFollowTheGivenColorsAndTypography() {
        // textColor starts as the background colour, so the Red check can only pass once
        // composition has written it.
        val colors = defaultBridgeColors.copy()
        var textColor = colors.background
        compose.setContent {
            BridgeTheme(colors = BridgeThemeColors(
                primary = colors.primary, onPrimary = colors.onPrimary, textPrimary = androidx.compose.ui.graphics.Color.Red,
                background = colors.background, surface = colors.surface, toolbar = colors.toolbar,
                toolbarContent = colors.toolbarContent,
            )) {
                // Read during composition. The quote text style is expected to take its colour
                // from textPrimary.
                textColor = BridgeTheme.styles.quoteBlockStyle.quoteTextStyle.color
            }
        }
        // Waits until composition has run, so the assignment above has happened.
        compose.waitForIdle()
        assertEquals(androidx.compose.ui.graphics.Color.Red, textColor)
    }
}
