package org.fensatro.app.features.bridge

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.widget.TextView
import androidx.core.view.descendants
import androidx.test.core.app.ApplicationProvider
import com.cysanix.notification.core.models.DeepLink
import org.fensatro.app.AppRunner
import org.fensatro.app.MainHost
import org.fensatro.app.features.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The article screen as links open it through MainActivity: a news link by the article's id, then a web link by
 * its slug (the main view model looks the id up); the body is drawn readable on the page.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class BridgeArticleFragmentTest {

    private fun link(uri: String) = MainActivity.getIntent(ApplicationProvider.getApplicationContext(),
        DeepLink.fromIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri))), null)

    /** The spread of brightness over the view showing [text], as drawn: near 0 when text and page share a colour. */
    private fun MainHost.contrastOf(text: String): Float {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val shown = { (root as android.view.ViewGroup).descendants.filterIsInstance<TextView>().firstOrNull { text in it.text.toString() } }
        assertTrue(await { root.draw(Canvas(bitmap)); shown() != null })
        root.draw(Canvas(bitmap))
        val view = shown()!!
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val light = (at[0] until at[0] + view.width).flatMap { x ->
            (at[1] until at[1] + view.height).map { y -> Color.luminance(bitmap.getPixel(x, y)) }
        }
        return light.max() - light.min()
    }

    @Test
    fun opensTheArticleByIdAndBySlugWithItsBodyReadable() {
        val host = MainHost(link("deeplink-pro14://news/a-opener"))
        assertTrue(host.texts().toString(), host.awaitText("The season starts on Saturday"))
        assertTrue(host.screen is BridgeArticleFragment)

        host.controller.newIntent(link("https://www.fensatro.org/latest/news/new-signing"))
        assertTrue(host.texts().toString(), host.awaitText("Fensatro sign fly-half Teo Brann"))
        // The article's blocks are laid out as the screen is drawn.
        assertTrue(host.contrastOf("Teo Brann joins on a two-year deal.") > 0.5f)
    }
}
