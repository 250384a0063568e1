package org.fensatro.app.features.bridge

import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.ICBridge
import com.cysanix.bridge.core.usecase.LoadBridgeArticleByIdUseCase
import com.cysanix.bridge.core.usecase.LoadBridgeArticleBySlugUseCase
import kotlinx.coroutines.runBlocking
import org.fensatro.app.AppTestEnv
import org.fensatro.app.ScreenHost
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHost.HostApp::class)
class BridgeArticleFragmentTest {

    @Before
    fun setUp() = AppTestEnv.start(ApplicationProvider.getApplicationContext())

    private fun open(articleId: String) = ScreenHost(BridgeArticleFragment.newInstance(articleId, showHero = true),
        mapOf(BridgeArticleViewModel::class.java to {
            BridgeArticleViewModel(CoroutineDispatchers(), LoadBridgeArticleByIdUseCase(ICBridge.bridgeRepository, CoroutineDispatchers()), "fensatro")
        }))

    @Test
    fun showsTheArticleById() {
        val host = open("a-opener")
        assertTrue(host.texts().toString(), host.awaitText("The season starts on Saturday"))
    }

    @Test
    fun opensTheArticleASlugLinkNames() {
        // A news link carries the slug; the main view model looks its id up with this use case and opens the article.
        val article = runBlocking {
            LoadBridgeArticleBySlugUseCase(ICBridge.bridgeRepository, CoroutineDispatchers())("new-signing", "fensatro")
        }
        val host = open(requireNotNull(article.articleId))
        assertTrue(host.texts().toString(), host.awaitText(requireNotNull(article.title)))
    }
}
