/*
 * Checks the gallery renderer and BridgeGalleryPreviewActivity. Tapping an image in a grid gallery
 * starts the preview at that image, and the preview's indicator and next arrow follow the current
 * position. A preview with no images shows its error view. initImageLoader runs before each test.
 */
package com.cysanix.bridge.ui

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.renderers.BridgeRenderers
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryPreviewActivity
import org.fensatro.app.AppTestEnv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeGalleryPreviewTest {

    @Before
    fun setUp() = initImageLoader()

    /**
     * Builds an image block whose title, caption and URL all carry n, so each of the three images
     * is distinct.
     */
    private fun image(n: Int) =
        ContentBlock.ImageBlock("i$n", "CLIENT", "Photo $n", "Caption $n", "https://img.example/$n.jpg", null, null, null, null)

    @Test
    fun tappingAGridImageOpensThePreviewAtThatImage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = FrameLayout(activity).also { activity.setContentView(it) }
        val gallery = ContentBlock.GalleryBlock(
            "g1", "CLIENT", listOf(image(1), image(2), image(3)), "Match day",
            ContentBlock.GalleryBlock.GalleryType.GRID, null
        )
        // BridgeRenderers picks the renderer from the block's type, here the grid gallery.
        host.addView(BridgeRenderers.getRenderer(gallery).getContentView(host))
        val grid = host.findViewById<RecyclerView>(R.id.galleryBlockRecycler)
        assertTrue(AppTestEnv.await { grid.childCount == 3 })

        // Position 1 is the second image, and the indicator is one-based, so it reads 2 / 3.
        grid.getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BridgeGalleryPreviewActivity::class.java.name, intent.component?.className)

        // The intent captured from the tap is replayed to build the preview, because Robolectric
        // only records started activities.
        val preview = Robolectric.buildActivity(BridgeGalleryPreviewActivity::class.java, intent).setup().get()
        val indicator = preview.findViewById<TextView>(R.id.bridgeGalleryPreviewIndicator)
        assertEquals("2 / 3", indicator.text.toString())

        // Next advances by one, so 2 / 3 becomes 3 / 3.
        preview.findViewById<View>(R.id.bridgeGalleryPreviewNext).performClick()
        assertEquals("3 / 3", indicator.text.toString())
        // The last image has no next arrow.
        assertEquals(View.GONE, preview.findViewById<View>(R.id.bridgeGalleryPreviewNext).visibility)
    }

    @Test
    fun previewWithoutImagesShowsTheError() {
        // Launching with an empty list and index 0 leaves nothing to show.
        val intent = BridgeGalleryPreviewActivity.getLaunchIntent(
            androidx.test.core.app.ApplicationProvider.getApplicationContext(), emptyList(), 0
        )
        val preview = Robolectric.buildActivity(BridgeGalleryPreviewActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.bridgeGalleryPreviewError).visibility)
    }
}
