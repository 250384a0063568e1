/*
 * Shows a full-screen, swipeable preview of a gallery's images. A subclass is started with
 * getLaunchIntent, which packs the block as a BridgeGalleryItem into the Intent along with the
 * index of the image to open first. onCreate unpacks both and passes them to
 * BridgeGalleryPreviewScreen, which is wrapped in the theme from the subclass's SetupBridgeTheme.
 * The screen keeps one pager state that both the pager and the navigation row use, so swipes and
 * the previous/next buttons move the same page, and the indicator text follows it. Each page is
 * drawn by GalleryImageLayout, which sends the image's link and deep link to
 * bridgeWebOrDeepLinkHandler when its card is tapped.
 */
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
import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.cysanix.bridge.ui.compose.R
import com.cysanix.bridge.ui.compose.rememberTextTransform
import com.cysanix.bridge.ui.compose.util.bridgeWebOrDeepLinkHandler
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout
import kotlinx.coroutines.launch

/**
 * Subclasses supply only the theme wrapper; everything else, from reading the Intent to drawing
 * the screen, happens here.
 */
abstract class BridgeGalleryPreviewActivity : ComponentActivity() {

	protected companion object {
		/**
		 * Extra keys shared by getLaunchIntent, which writes them, and onCreate, which reads them.
		 */
		const val GALLERY_ITEM_KEY = "GALLERY_ITEM_KEY"
		const val INITIAL_IMAGE_INDEX_KEY = "INITIAL_IMAGE_INDEX_KEY"

		/**
		 * Inline with a reified type parameter so that T::class.java names the concrete subclass
		 * to start, as in getLaunchIntent<SomePreviewActivity>(context, block, image).
		 */
		inline fun <reified T : BridgeGalleryPreviewActivity> getLaunchIntent(
			context: Context,
			galleryBlock: ContentBlock.GalleryBlock,
			currentImageBlock: ContentBlock.ImageBlock?
		): Intent {
			// When no image equals currentImageBlock, including when it is null, the start index
			// falls back to 0, the first image.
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
		// Lets content draw behind the system bars; the screen then applies systemBarsPadding so
		// its controls stay clear of them.
		WindowCompat.setDecorFitsSystemWindows(window, false)

		// requireNotNull throws IllegalArgumentException if the Activity was started without the
		// gallery extra, for example by an Intent not built with getLaunchIntent.
		val galleryBlock = requireNotNull(intent.getParcelableExtra<BridgeGalleryItem>(GALLERY_ITEM_KEY)).toGalleryBlock()
		// Defaults to the first image when the extra is absent.
		val initialImageIndex = intent.getIntExtra(INITIAL_IMAGE_INDEX_KEY, 0)

		setContent {
			SetupBridgeTheme {
				// onClose is bound to finish, so the close button ends this Activity.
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
	 * The gallery style is read from BridgeTheme.styles inside this wrapper, so the theme a
	 * subclass provides decides how the preview looks.
	 */
	@Composable
	abstract fun SetupBridgeTheme(content: @Composable BridgeThemeScope.() -> Unit)

}

/**
 * Layers a close button over a column that holds the pager and, below it, the navigation row. Both
 * children use the same pagerState, so the indicator and the buttons always reflect the page that
 * is visible.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalFoundationApi::class)
@Composable
internal fun BridgeGalleryPreviewScreen(
    block: ContentBlock.GalleryBlock,
    style: BridgeGalleryPreviewStyle,
    initialImageIndex: Int,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The start index is used only when the state is first created; after that the pager keeps its
    // own position across recompositions.
    val pagerState = rememberPagerState(initialImageIndex)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(style.backgroundColor)
            .systemBarsPadding(),
        contentAlignment = Alignment.Center,
    ) {
        // zIndex(2f) keeps the close button above the pager, which comes later in the same Box and
        // would otherwise be drawn over it.
        IconButton(
            onClick = onClose,
            modifier = Modifier
                .align(alignment = Alignment.TopStart)
                .padding(horizontal = 16.dp)
                .zIndex(2f)
                .clip(CircleShape)
                .background(style.closeButtonBackgroundColor),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.bridge_ui_compose_gallery_preview_close_icon),
                contentDescription = null,
                tint = style.closeButtonContentColor,
            )
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Providing null for the overscroll configuration turns off the overscroll effect at
            // the pager's ends.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // The pager is weighted so it takes all height left over by the navigation
                // row below it.
                HorizontalPager(
                    count = block.images.size,
                    modifier = Modifier.weight(1f),
                    state = pagerState,
                    itemSpacing = 16.dp,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                ) { page ->
                    val imageBlock = block.images[page]
                    GalleryImageLayout(
                        block = imageBlock,
                        style = style,
                    )
                }
            }

            // imagesCount comes from pagerState.pageCount, which is block.images.size, so the
            // indicator and the clamping below use the same total.
            GalleryNavigationLayout(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally),
                currentImage = pagerState.currentPage,
                imagesCount = pagerState.pageCount,
                textStyle = style.navigationTextStyle,
                buttonIconTint = style.buttonIconTint,
                onPreviousClicked = {
                    scope.launch {
                        val current = pagerState.currentPage
                        // Clamped at 0, so pressing previous on the first page stays there instead
                        // of wrapping around.
                        val prevPage = current.dec().coerceAtLeast(0)
                        pagerState.animateScrollToPage(prevPage)
                    }
                },
                onNextClicked = {
                    scope.launch {
                        val current = pagerState.currentPage
                        // Clamped to the last page; with 5 images on page 4, inc() gives 5, which
                        // is clamped back to 4.
                        val nextPage = current.inc().coerceAtMost(pagerState.pageCount - 1)
                        pagerState.animateScrollToPage(nextPage)
                    }
                },
            )
        }
    }
}

/**
 * Draws one gallery page: an optional title, then a card holding the image, a link badge when a
 * link exists, and a caption that is skipped when blank.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun GalleryImageLayout(
    modifier: Modifier = Modifier,
    block: ContentBlock.ImageBlock,
    style: BridgeGalleryPreviewStyle,
) {
    val configuration = LocalConfiguration.current
    // Keyed on block, so it is recomputed only when the page's image changes; it is true if either
    // link is set.
    val hasLink = remember(block) { block.link != null || block.deepLink != null }
    // In landscape the image is scaled to fill the height, which is the shorter side; in portrait
    // it is scaled to fill the width.
    val contentScale =
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ContentScale.FillHeight else ContentScale.FillWidth
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (block.title != null) {
            Text(
                text = (block.title ?: "").rememberTextTransform(style.titleTextTransform),
                style = style.titleTextStyle,
            )
            Spacer(Modifier.height(8.dp))
        }
        // The whole card is the tap target, and it passes block.link and block.deepLink to
        // bridgeWebOrDeepLinkHandler.
        Card(
            shape = style.cardShape,
            backgroundColor = style.cardColor,
            elevation = 0.dp,
            onClick = { bridgeWebOrDeepLinkHandler.invoke(block.link, block.deepLink) },
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .let {
                            // In landscape the image box is weighted to take the card column's
                            // leftover height, which matches the FillHeight scale; in portrait it
                            // keeps its measured height.
                            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                it.weight(1f)
                            } else it
                        }
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Keeps at least 1dp of height, and a null imageUrl is passed as an empty
                    // string.
                    AsyncImageLayout(
                        modifier = Modifier.heightIn(min = 1.dp),
                        url = block.imageUrl.orEmpty(),
                        crossFade = true,
                        imageParameters = ImageParameters(null, contentScale = contentScale),
                        resizeBridgeImages = true,
                    )
                    // The badge sits in the image's top-end corner.
                    if (hasLink) {
                        Icon(
                            modifier = Modifier.align(Alignment.TopEnd),
                            painter = painterResource(id = R.drawable.bridge_ui_compose_ic_link),
                            contentDescription = null,
                            tint = Color.Unspecified,
                        )
                    }
                }
                // isNullOrBlank also skips captions that are empty or only whitespace.
                if (!block.caption.isNullOrBlank()) {
                    Text(
                        modifier = Modifier.padding(16.dp),
                        text = block.caption ?: "",
                        style = style.descriptionTextStyle,
                    )
                }
            }
        }
    }
}

/**
 * Lays out a centred row of previous button, position text and next button; each button has a
 * minimum size of 48dp by 48dp around a 24dp icon.
 */
@Composable
private fun GalleryNavigationLayout(
    modifier: Modifier = Modifier,
    currentImage: Int,
    imagesCount: Int,
    textStyle: TextStyle,
    buttonIconTint: Color,
    onPreviousClicked: () -> Unit,
    onNextClicked: () -> Unit,
) {
    // currentImage is zero-based, so inc() gives the one-based position; page 0 of 5 formats the
    // string with 1 and 5.
    val imageIndicator = stringResource(
        id = R.string.bridge_ui_compose_gallery_preview_indicator,
        currentImage.inc(),
        imagesCount
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onPreviousClicked,
            modifier = Modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp),
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.bridge_ui_compose_gallery_preview_prev_icon),
                contentDescription = null,
                tint = buttonIconTint,
            )
        }
        Text(
            text = imageIndicator,
            style = textStyle,
        )
        IconButton(
            onClick = onNextClicked,
            modifier = Modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp),
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.bridge_ui_compose_gallery_preview_next_icon),
                contentDescription = null,
                tint = buttonIconTint,
            )
        }
    }
}
