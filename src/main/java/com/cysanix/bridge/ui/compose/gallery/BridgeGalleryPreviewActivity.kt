package com.cysanix.bridge.ui.compose.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat

import com.belralin.icutils.utils.indexOfFirstOrNull
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.compose.BridgeTheme
import com.cysanix.bridge.ui.compose.BridgeThemeScope

abstract class BridgeGalleryPreviewActivity : ComponentActivity() {

	protected companion object {
		const val GALLERY_ITEM_KEY = "GALLERY_ITEM_KEY"
		const val INITIAL_IMAGE_INDEX_KEY = "INITIAL_IMAGE_INDEX_KEY"

		/**
		 * Inline and reified, so the Intent can target the concrete subclass.
		 */
		inline fun <reified T : BridgeGalleryPreviewActivity> getLaunchIntent(
			context: Context,
			galleryBlock: ContentBlock.GalleryBlock,
			currentImageBlock: ContentBlock.ImageBlock?
		): Intent {
			// If currentImageBlock is null or no image equals it, the index is 0 (the first
			// image).
			val initialImageIndex = galleryBlock.images
				.indexOfFirstOrNull { it == currentImageBlock } ?: 0
			val galleryItem = BridgeGalleryItem.fromGalleryBlock(galleryBlock)
			return Intent(context, T::class.java).apply {
				putExtra(GALLERY_ITEM_KEY, galleryItem)
				putExtra(INITIAL_IMAGE_INDEX_KEY, initialImageIndex)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Content draws behind the system bars, so the screen must handle insets itself.
		WindowCompat.setDecorFitsSystemWindows(window, false)

		// Throws if the activity was started without GALLERY_ITEM_KEY, for example not through
		// getLaunchIntent.
		val galleryBlock = requireNotNull(intent.getParcelableExtra<BridgeGalleryItem>(GALLERY_ITEM_KEY)).toGalleryBlock()
		val initialImageIndex = intent.getIntExtra(INITIAL_IMAGE_INDEX_KEY, 0)

		setContent {
			SetupBridgeTheme {
				BridgeGalleryPreviewScreen(
					block = galleryBlock,
					style = BridgeTheme.styles.galleryPreviewStyle,
					initialImageIndex = initialImageIndex,
					onClose = ::finish
				)
			}
		}
	}

	/**
	 * Each subclass supplies the theme that the gallery screen's style is read from.
	 */
	@Composable
	abstract fun SetupBridgeTheme(content: @Composable BridgeThemeScope.() -> Unit)

}
