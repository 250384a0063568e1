/*
 * Checks that images and fonts named in the server's data reach the screen. start launches
 * MainActivity and gets its MainViewModel, whose navigation events open the news list and a poll
 * sheet. Images are checked by drawing a window's decor view into a bitmap with native graphics
 * and counting pixels of a placeholder colour. The font is checked by finding the poll title's
 * semantics node among the sheet's Compose roots and reading the font family from its text layout.
 */
package org.fensatro.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.AndroidFileFont
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fonts.core.ICFonts
import org.fensatro.app.features.bridge.BridgePollBottomSheetFragment
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.features.main.MainViewModel
import org.fensatro.app.utils.MainNavigationEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** What the screens load through App's image loaders and the Bridge themes: the images and fonts the data names. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppImagesAndFontsTest {

    /**
     * AppRunner starts the real application, so the context can be cast to App.
     */
    private val app: App = ApplicationProvider.getApplicationContext()

    private fun start(): Pair<MainActivity, MainViewModel> {
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.getIntent(app, null)).setup().get()
        // Returns the view model stored for the activity, the same one its screens observe.
        return activity to ViewModelProvider(activity)[MainViewModel::class.java]
    }

    /** Whether the screen, as drawn, shows [colour] (one of the stand-in's placeholder images). */
    private fun View.shows(colour: Int): Boolean {
        // A view that has not been laid out cannot be drawn, and createBitmap rejects zero sizes.
        if (width == 0 || height == 0) return false
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
        val pixels = IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }
        // More than 100 exactly matching pixels are required, so a few stray pixels of that colour
        // are not enough.
        return pixels.count { it == colour } > 100
    }

    /**
     * Null when there is no sheet, and also when there is more than one.
     */
    private fun MainActivity.pollSheet() =
        supportFragmentManager.fragments.filterIsInstance<BridgePollBottomSheetFragment>().singleOrNull()

    @Test
    fun newsAndAPollShowTheImagesTheirDataNames() {
        val (activity, viewModel) = start()
        viewModel.sendNavigationEvent(MainNavigationEvent.News)
        // The news list's article images (views, Picasso), then the poll's hero (Compose, Coil).
        assertTrue(AppTestEnv.await(20_000) { activity.window.decorView.shows(ARTICLE_IMAGE) })
        viewModel.sendNavigationEvent(MainNavigationEvent.PollsBottomSheet("p-player"))
        // The sheet draws in its dialog's own window, not the activity's.
        assertTrue(AppTestEnv.await(20_000) { activity.pollSheet()?.dialog?.window?.decorView?.shows(POLL_HERO) == true })
    }

    @Test
    fun aPollSheetTitleUsesTheFontItsThemeDownloads() {
        val (activity, viewModel) = start()
        viewModel.sendNavigationEvent(MainNavigationEvent.PollsBottomSheet("p-player"))
        var family: Any? = null
        assertTrue(AppTestEnv.await(20_000) {
            // Searches every Compose root in the sheet's window for an unmerged node whose text
            // equals the title.
            val title = composeRoots(activity.pollSheet()?.dialog?.window?.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == POLL_TITLE } }
            val layout = mutableListOf<TextLayoutResult>()
            // The action fills the list with the title's current layout; before layout the list
            // stays empty and family stays null.
            title?.config?.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layout)
            family = layout.firstOrNull()?.layoutInput?.style?.fontFamily
            // Keeps polling until the laid-out title has a font family.
            family != null
        })
        // The casts expect a family holding exactly one file-backed font.
        val font = (family as FontListFontFamily).fonts.single() as AndroidFileFont
        // It must be the same file the fonts helper keeps for ClubSans.ttf, and a non-zero length
        // shows that the download wrote bytes.
        assertEquals(ICFonts.fontHelper.getFontFile("ClubSans.ttf"), font.file)
        assertTrue(font.file.length() > 0)
    }

    /**
     * Collects each Compose root under the view, without descending into a root once it is found.
     */
    private fun composeRoots(view: View?): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> view.children.flatMap { composeRoots(it) }.toList()
        else -> emptyList()
    }

    /**
     * These must match the server's placeholder data, or the pixel and text checks never pass.
     */
    private companion object {
        // The stand-in's placeholders (stubs/data/images): article images and poll heroes.
        const val ARTICLE_IMAGE = 0xFF1565C0.toInt()
        const val POLL_HERO = 0xFF2E7D32.toInt()
        const val POLL_TITLE = "Who will be player of the season?"
    }
}
