/*
 * Checks that DeepLink turns view intents and push strings into typed links. A custom-scheme URI
 * becomes an AppDeepLink, with its host as the section and its first path segment as the id. An
 * https URI becomes a WebDeepLink holding its path segments. A non-view intent, an intent without
 * data and blank text each give null.
 */
package com.cysanix.notification.core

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
class DeepLinkTest {

    /**
     * Wraps a URI string in an ACTION_VIEW intent, which is the action fromIntent is expected to
     * read.
     */
    private fun view(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun parsesAppAndWebLinksFromIntentsAndPushStrings() {
        assertEquals(DeepLink.AppDeepLink("club://matches/9003", "matches", "9003"), DeepLink.fromIntent(view("club://matches/9003")))
        assertEquals(DeepLink.AppDeepLink("club://play", "play", null), DeepLink.fromIntent(view("club://play")))
        assertEquals(
            DeepLink.WebDeepLink("https://club.example/latest/news/big-win", listOf("latest", "news", "big-win")),
            DeepLink.fromIntent(view("https://club.example/latest/news/big-win"))
        )
        assertEquals(DeepLink.AppDeepLink("club://news/42", "news", "42"), DeepLink.parseAppDeepLink("club://news/42", "club"))
    }

    @Test
    fun noLinkWithoutAViewIntentOrText() {
        assertNull(DeepLink.fromIntent(Intent(Intent.ACTION_MAIN, Uri.parse("club://play"))))
        assertNull(DeepLink.fromIntent(Intent(Intent.ACTION_VIEW)))
        assertNull(DeepLink.parseAppDeepLink(" ", "club"))
    }
}
