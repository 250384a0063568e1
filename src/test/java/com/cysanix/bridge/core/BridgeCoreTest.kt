/*
 * Tests the Bridge repository and its use cases against the shared server's Bridge data: articles,
 * categories, polls and voting, forms, live blogs and promo blocks. setUp calls
 * BridgeTestEnv.start, which initialises the SDK only once per process, and then resets the
 * signed-in token to fan-1 because the voting test switches users. Each use case is built on the
 * repository and dispatchers and invoked as a function. Server failures surface as a retrofit
 * HttpException carrying the status code.
 */
package com.cysanix.bridge.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.BridgeTestEnv.CLIENT_ID
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.buildLinkedIdsParam
import com.cysanix.bridge.core.usecase.LoadArticleByTagUseCase
import com.cysanix.bridge.core.usecase.LoadArticlesByCategoryIdUseCase
import com.cysanix.bridge.core.usecase.LoadArticlesByLinkedIdsUseCase
import com.cysanix.bridge.core.usecase.LoadBridgeArticleByIdUseCase
import com.cysanix.bridge.core.usecase.LoadBridgeArticleBySlugUseCase
import com.cysanix.bridge.core.usecase.LoadFormBlocksUseCase
import com.cysanix.bridge.core.usecase.LoadPcbByPlacementIdUseCase
import com.cysanix.bridge.core.usecase.LoadPcbsByTagsUseCase
import com.cysanix.bridge.core.usecase.LoadPollBlockUseCase
import com.cysanix.bridge.core.usecase.LoadPollBlocksByLinkedIdsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeCoreTest {

    private val dispatchers = CoroutineDispatchers()
    /**
     * A getter, so each access reads ICBridge.bridgeRepository after BridgeTestEnv.start has built
     * it.
     */
    private val repository get() = ICBridge.bridgeRepository

    @Before
    fun setUp() {
        BridgeTestEnv.start(ApplicationProvider.getApplicationContext())
        BridgeTestEnv.token = "fan-1"
    }

    @Test
    fun articleByIdResolvesEverySpecialBlock() = runBlocking {
        // Loading by id also resolves the special blocks, such as polls, forms, live blogs, feeds
        // and promos, into full content.
        val article = LoadBridgeArticleByIdUseCase(repository, dispatchers)("a-opener", CLIENT_ID)

        assertEquals("The season starts on Saturday", article.title)
        val blocks = article.blocks
        assertTrue(blocks.first() is ContentBlock.HeroBlock)
        val poll = blocks.filterIsInstance<ContentBlock.PollBlock>().single()
        assertEquals(listOf("Teo Brann", "Dami Okafor", "Sven Lind"), poll.options?.map { it.label })
        assertEquals("Join the newsletter", blocks.filterIsInstance<ContentBlock.FormBlock>().single().title)
        assertEquals("Season opener live", blocks.filterIsInstance<ContentBlock.LiveBlogBlock>().single().title)
        // The feed holds the newest three news articles; related content leaves out the article itself.
        assertEquals(listOf("a-opener", "a-signing", "a-injury"),
            blocks.filterIsInstance<ContentBlock.FeedBlock>().single().feedArticles.map { it.articleId })
        val related = blocks.filterIsInstance<ContentBlock.RelatedContentBlock>().single().relatedArticles!!
        assertEquals(listOf("a-signing", "a-injury", "a-highlights"), related.map { it.articleId })
        // The promo block is replaced by its campaign's content.
        assertTrue(blocks.none { it is ContentBlock.CampaignBlock })
        assertTrue(blocks.any { it is ContentBlock.ImageBlock && it.title == "Season tickets on sale" })
        assertEquals(3, blocks.filterIsInstance<ContentBlock.GalleryBlock>().single().images.size)
    }

    @Test
    fun articleBySlugAndAnUnknownArticle() = runBlocking {
        val slug = LoadBridgeArticleBySlugUseCase(repository, dispatchers)("about-the-club", CLIENT_ID)
        assertEquals("a-about", slug.articleId)

        // An unknown id is not mapped to null; the use case rethrows the HttpException, here with
        // code 404.
        val error = runCatching { LoadBridgeArticleByIdUseCase(repository, dispatchers)("nope", CLIENT_ID) }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun articleListsByCategoryTagAndLinkedIdsArePaged() = runBlocking {
        val byCategory = LoadArticlesByCategoryIdUseCase(repository, dispatchers)
        // Pages are zero-based: with four news articles and size 2, page 0 holds the first two and
        // page 1 holds the other two.
        assertEquals(listOf("a-opener", "a-signing"), byCategory(CLIENT_ID, "news", page = 0, size = 2).map { it.articleId })
        assertEquals(listOf("a-injury", "a-highlights"), byCategory(CLIENT_ID, "news", page = 1, size = 2).map { it.articleId })
        // excludedTags drops any article that carries one of the tags, here leaving only the two
        // without squad or video.
        assertEquals(listOf("a-opener", "a-injury"),
            byCategory(CLIENT_ID, "news", excludedTags = listOf("squad", "video")).map { it.articleId })

        // The tag use case returns at most one article, possibly null.
        assertEquals("a-academy", LoadArticleByTagUseCase(repository, dispatchers)(CLIENT_ID, "club")?.articleId)

        // The builder groups ids under a source system, here one player id under
        // OPTA_RUGBY_PLAYER.
        val player = buildLinkedIdsParam { addSourceSystem("OPTA_RUGBY_PLAYER") { addId("pl-77") } }
        assertEquals(listOf("a-signing"),
            LoadArticlesByLinkedIdsUseCase(repository, dispatchers)(CLIENT_ID, player).map { it.articleId })

        // Category ids come back in the server's order.
        assertEquals(listOf("news", "club", "about", "4aab9b3f-f8a4-46c9-a528-d42b87183145"), repository.getCategories(CLIENT_ID, null, true).map { it.id })
        // The grouped result is a map keyed by each requested category id.
        assertEquals(listOf("a-academy"),
            repository.getCmsArticlesGroupedByCategory(CLIENT_ID, arrayOf("club"))["club"]!!.map { it.articleId })
    }

    @Test
    fun voteIsRecordedOnceAndShowsInTheReloadedPoll() = runBlocking {
        // Votes and selections belong to this token's user, and setUp resets the token for the
        // next test.
        BridgeTestEnv.token = "fan-vote"
        val load = LoadPollBlockUseCase(repository, dispatchers)
        val poll = load("p-player")
        val option = poll.options!!.first { it.id == "o-okafor" }

        // The returned option carries the new count, one more than before the vote.
        val voted = repository.voteOnPoll(CLIENT_ID, "fan-vote", poll.pollId, option, handleCache = true)
        assertEquals(option.votes + 1, voted.votes)
        assertEquals("Thanks for voting!", voted.postVoteMessage?.message)

        val reloaded = load("p-player")
        // The poll's total also rises by one, and only the chosen option is marked selected for
        // this user.
        assertEquals(poll.votes!! + 1, reloaded.votes)
        assertEquals("o-okafor", reloaded.options!!.single { it.selected }.id)
        // Another user sees the count but not the choice.
        BridgeTestEnv.token = "fan-other"
        assertTrue(load("p-player").options!!.none { it.selected })

        // A second vote by the same user is refused with 409, and so is a vote on the p-kit poll
        // loaded below.
        val again = runCatching { repository.voteOnPoll(CLIENT_ID, "fan-vote", poll.pollId, option, true) }.exceptionOrNull()
        assertEquals(409, (again as HttpException).code())
        val closed = load("p-kit")
        val late = runCatching { repository.voteOnPoll(CLIENT_ID, "fan-vote", "p-kit", closed.options!!.first(), true) }
        assertEquals(409, (late.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun pollListsByTypeAndLinkedIds() = runBlocking {
        val match = buildLinkedIdsParam { addSourceSystem("OPTA_RUGBY_MATCH") { addId("m-501") } }
        // Only p-motm is a MANUAL poll linked to match m-501.
        assertEquals(listOf("p-motm"),
            LoadPollBlocksByLinkedIdsUseCase(repository, dispatchers)(CLIENT_ID, BridgePollType.MANUAL, match).map { it.pollId })
        // With the other filters null, the poll type alone selects p-kit.
        assertEquals(listOf("p-kit"), repository.getPolls(CLIENT_ID, null, null, null, BridgePollType.MANUAL_SPONSORED).map { it.pollId })
    }

    @Test
    fun formsAndLiveBlogs() = runBlocking {
        val forms = LoadFormBlocksUseCase(repository, dispatchers)(CLIENT_ID)
        assertEquals(listOf("f-newsletter", "f-volunteer"), forms.map { it.formId })
        // getState derives each form's state, and the volunteer form is not yet open.
        assertEquals(ContentBlock.FormBlock.State.OPENED, forms[0].getState())
        assertEquals(ContentBlock.FormBlock.State.PENDING_OPEN, forms[1].getState())

        val blog = repository.getLiveBlogBlock(CLIENT_ID, "lb-opener")
        assertTrue(blog.isLive)
        assertEquals("Harbour Bank", blog.liveBlogSponsor?.text)
        // With only the second argument set, to club, exactly one live blog matches.
        assertEquals(listOf("lb-presser"), repository.getLiveBlogs(CLIENT_ID, "club", null, null, null, null).map { it.liveBlogId })
    }

    @Test
    fun promoBlocksByPlacementAndTags() = runBlocking {
        val placement = LoadPcbByPlacementIdUseCase(repository, dispatchers)(CLIENT_ID, "home-top")
        assertEquals("Season tickets on sale", (placement as ContentBlock.ImageBlock).title)
        // A placement with no promo block is reported as a 404 error, not as null.
        val none = runCatching { LoadPcbByPlacementIdUseCase(repository, dispatchers)(CLIENT_ID, "videos-top") }
        assertEquals(404, (none.exceptionOrNull() as HttpException).code())

        val byTags = LoadPcbsByTagsUseCase(repository, dispatchers)(CLIENT_ID, listOf("shop", "matchcentre", "none"))
        // Tags with no promo block, such as none, are left out of the map instead of being mapped
        // to null.
        assertEquals(setOf("shop", "matchcentre"), byTags.keys)
        assertEquals("Shop the new kit", (byTags["shop"] as ContentBlock.ButtonBlock).title)
        assertEquals("p-player", (byTags["matchcentre"] as ContentBlock.PollBlock).pollId)
    }
}
