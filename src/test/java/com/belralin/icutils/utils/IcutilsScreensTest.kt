/*
 * Robolectric tests for the screen-level parts of the library: the Compose table with fixed
 * columns, the WebView fragment, and the avatar resizer reading from both file and content URIs.
 * Each table cell records its position from a SideEffect when it is composed, so the assertions
 * see what was actually composed. The avatar tests write a bitmap to the cache directory, then
 * check the size and pixel colours of the resized result.
 */
package com.belralin.icutils.utils

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.SideEffect
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.table.LazyFixedColumnTable
import com.belralin.icutils.utils.table.LazyTableContent
import com.belralin.icutils.utils.table.LazyTableItemProvider
import com.belralin.icutils.utils.webview.WebViewFragment
import java.io.File
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IcutilsScreensTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theFixedColumnTableComposesHeaderAndVisibleCells() {
        val shown: MutableSet<LazyTableContent.Position> = Collections.synchronizedSet(mutableSetOf())
        // Builds a cell for columns 0 to 2 of every row in the range. Each cell adds its position
        // to shown when it is composed.
        fun cells(rows: IntRange) = rows.flatMap { y -> (0..2).map { x -> LazyTableContent.Position(x, y) } }
            .associateWith<LazyTableContent.Position, @androidx.compose.runtime.Composable (LazyTableContent.Position) -> Unit> {
                { position -> SideEffect { shown += position } }
            }
        // 20 body rows and one header row, each with three columns.
        val provider = LazyTableItemProvider(
            content = LazyTableContent(cells(0..19)),
            headerContent = LazyTableContent(cells(0..0)),
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LazyFixedColumnTable(itemProvider = provider, lineHeight = 40f, numFixedColumns = 1) }
        // Idling the main looper lets the first composition and layout run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The fixed half holds column 0; the scrolling half holds columns 1 and 2, renumbered from 0.
        assertEquals(setOf(0, 1), shown.map { it.x }.toSet())
        // Every row index from 0 to 19 has to appear among the composed cells.
        assertEquals((0..19).toSet(), shown.map { it.y }.toSet())
    }

    @Test
    fun theWebViewFragmentLoadsItsLink() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // newInstance passes the URL into the fragment, and the fragment loads it once its view
        // exists.
        val fragment = WebViewFragment.newInstance("https://club.example/terms")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val webView = fragment.requireView().findViewById<android.webkit.WebView>(com.belralin.icutils.utils.android.R.id.webView)
        assertEquals("https://club.example/terms", shadowOf(webView).lastLoadedUrl)
        // JavaScript is expected to be enabled for the loaded page.
        assertTrue(webView.settings.javaScriptEnabled)
    }

    @Test
    fun resizesAnAvatarToA400PixelSquare() = runBlocking {
        val file = File(app.cacheDir, "avatar.png")
        // The 800x600 source is wider than it is tall, which tests that the result still comes out
        // square.
        file.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val bitmap = AvatarResizer.resizeAvatar(app, Uri.fromFile(file)).toBitmap()!!
        // The 4:3 source comes back as a 400x400 square.
        assertEquals(400 to 400, bitmap.width to bitmap.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAvatarPickedThroughAContentUriIsTurnedUprightByItsExif() = runBlocking {
        // A photo red on its left half and blue on its right, whose EXIF asks for a quarter turn clockwise.
        val file = File(app.cacheDir, "photo.jpg")
        val photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        // The whole canvas is filled blue first, and the clip then limits the red fill to the left
        // 400 columns.
        Canvas(photo).apply { drawColor(Color.BLUE); clipRect(0, 0, 400, 600); drawColor(Color.RED) }
        file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The orientation tag is written into the saved JPEG, so the resizer has to read it back
        // from the stream.
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()) }.saveAttributes()
        val uri = Uri.parse("content://media.example/images/1")
        // The shadow content resolver serves the JPEG for this URI, so the resizer reads it the
        // way it reads a picked gallery image.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }

        val bitmap = AvatarResizer.resizeAvatar(app, uri).toBitmap()!!

        // Turned, the red half is on top and the blue half below.
        val top = bitmap.getPixel(300, 20)
        val bottom = bitmap.getPixel(100, 380)
        // Channels are compared rather than exact values, which leaves room for JPEG colour
        // shifts.
        assertTrue(Color.red(top) > Color.blue(top))
        assertTrue(Color.blue(bottom) > Color.red(bottom))
    }
}
