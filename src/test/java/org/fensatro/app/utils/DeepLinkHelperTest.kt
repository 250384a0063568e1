/*
 * Builds view intents from raw links, passes them through DeepLink.fromIntent and
 * DeepLinkHelper.mapToNavigationEvent, and checks which navigation event comes out, or null where
 * a link leads nowhere. The plain Application keeps the app's own start-up out of these tests.
 */
package org.fensatro.app.utils

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.cysanix.notification.core.models.DeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkHelperTest {

    private fun open(link: String) =
        DeepLinkHelper.mapToNavigationEvent(DeepLink.fromIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))))

    @Test
    fun theMatchesLinkWithoutAnIdAndThePlayLinkOpenTheirTabsAndAnUnknownLinkNothing() {
        // A matches link without an id maps to Matches(false).
        assertEquals(MainNavigationEvent.Matches(false), open("deeplink-pro14://matches"))
        assertEquals(MainNavigationEvent.Play, open("deeplink-pro14://play"))
        assertNull(open("deeplink-pro14://shop"))
    }

    @Test
    fun webLinksOpenTheNewsListWithoutASlugOrTheMatchCentreByItsId() {
        // Too few segments for a slug: the news list.
        assertEquals(MainNavigationEvent.News, open("https://www.fensatro.org/Latest/news"))
        assertEquals(
            MainNavigationEvent.Match(matchId = 42),
            open("https://www.fensatro.org/match-centre/2025/round-1/fixtures/42")
        )
        // A fixtures link whose last segment is not a number gives null rather than a match.
        assertNull(open("https://www.fensatro.org/match-centre/2025/round-1/fixtures/final"))
        assertNull(open("https://www.fensatro.org/shop/shirts"))
    }
}
