/*
 * Draws a clickable media card with a thumbnail band on top and, below it, a row holding an
 * optional category tag and a short date, followed by a two-line description. The item's subtype
 * sets the look: a VideoItem gets purple accents plus a gradient and play badge over the
 * thumbnail, and every other item gets red accents with no overlay. The thumbnail call resolves to
 * the private AsyncImageLayout overload at the end of the file, which turns a null URL into an
 * empty string and passes saveToDisk on as resizeBridgeImages. Two previews each initialise the
 * image loader with a preview adapter and then render one card, one for an article and one for a
 * video.
 */
package org.fensatro.app.ui.layouts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysanix.bridge.ui.compose.R
import com.cysanix.images.ICImageLoaderCompose
import com.cysanix.images.PreviewImageAdapter
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.theme.URCTheme
import org.fensatro.app.ui.theme.mainPurple
import org.fensatro.app.ui.theme.mainRed
import org.fensatro.app.ui.theme.urcCardShape

/**
 * Clipping comes before clickable, so the ripple and touch area follow urcCardShape rather than
 * the bare rectangle.
 */
@Composable
fun MediaCardLayout(
    modifier: Modifier = Modifier,
    item: MediaItem,
    onClick: () -> Unit
) {
    // The accent colour is keyed on item, so it is recomputed only when a different item is
    // passed; callers read it through .value.
    val categoryColor = remember(item) {
        derivedStateOf {
            when (item) {
                is MediaItem.VideoItem -> mainPurple
                else -> mainRed
            }
        }
    }

    // The description style is built on every recomposition from the theme's subHeadline, with
    // only the weight overridden.
    val descriptionStyle = URCTheme.typography.subHeadline.copy(
        fontWeight = FontWeight.Bold
    )

    Column(
        modifier = modifier
            .clip(urcCardShape)
            .background(URCTheme.colors.surface)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 16 / 8f is 2.0, so the height is half the width: a 208dp card gives a 104dp thumbnail
        // band.
        Box(
            modifier = Modifier.aspectRatio(16 / 8f),
            contentAlignment = Alignment.Center
        ) {
            // Named arguments imageUrl and saveToDisk match only the private overload below, which
            // maps them to url and resizeBridgeImages.
            AsyncImageLayout(
                modifier = Modifier.matchParentSize(),
                imageUrl = item.thumbnailUrl,
                saveToDisk = true,
                imageParameters = ImageParameters(null),
            )
            // Image, gradient and badge are stacked in this order, so the overlays paint on top of
            // the thumbnail.
            if (item is MediaItem.VideoItem) {
                // The gradient runs from fully transparent at the top to 25% purple at the bottom,
                // tinting only the lower part of the image.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    mainPurple.copy(alpha = 0f),
                                    mainPurple.copy(alpha = 0.25f)
                                )
                            )
                        )
                )
                // This box has no size of its own, so the 40dp icon sets its size, and the
                // parent's Center alignment places it mid-thumbnail; here categoryColor is always
                // mainPurple.
                Box(
                    modifier = Modifier
                        .clip(urcCardShape)
                        .background(categoryColor.value),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.PlayArrow,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        tint = Color.White
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .padding(8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null or empty category draws no tag, but the Spacer still pushes the date to
                // the end of the row.
                item.category?.let {
                    if (it.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = categoryColor.value
                                )
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = it.uppercase(),
                                color = categoryColor.value,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = URCTheme.typography.caption2
                            )
                        }
                    }
                }
                // The weight takes up all leftover width, which right-aligns the date whether or
                // not a tag is shown.
                Spacer(modifier = Modifier.weight(1f))
                // The date is formatted with the default locale, so 5 March shows as "5 Mar" in
                // English; a null date shows empty text.
                Text(
                    text = item.date?.format(DateTimeFormatter.ofPattern("d MMM")) ?: "",
                    color = URCTheme.colors.textPrimary.copy(alpha = 0.5f),
                    style = URCTheme.typography.caption1
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // minLines and maxLines are both 2, so a short or null description still reserves two
            // lines and cards of different items keep the same height.
            Text(
                text = item.description ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = URCTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = descriptionStyle
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewMediaCardLayoutArticle() {
    // The image loader is initialised before composing so the thumbnail has an adapter to load
    // through in the preview.
    ICImageLoaderCompose.init(PreviewImageAdapter(R.drawable.bridge_ui_compose_image_preview))
    val item = MediaItem.ArticleItem(
        id = "id",
        thumbnailUrl = "www.image.com",
        category = "news",
        date = LocalDateTime.now(),
        description = "This is a really long description that goes to many many lines"
    )
    URCTheme {
        MediaCardLayout(
            modifier = Modifier.width(208.dp),
            item = item,
            onClick = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewMediaCardLayoutVideo() {
    ICImageLoaderCompose.init(PreviewImageAdapter(R.drawable.bridge_ui_compose_image_preview))
    // This item differs from the article preview only in its type and hasAccess, which is enough
    // to show the purple overlay and play badge.
    val item = MediaItem.VideoItem(
        id = "id",
        thumbnailUrl = "www.image.com",
        category = "video",
        date = LocalDateTime.now(),
        description = "This is a really long description that goes to many many lines",
        hasAccess = false
    )
    // The card reads typography and colours from URCTheme, so it has to be composed inside the
    // theme.
    URCTheme {
        MediaCardLayout(
            modifier = Modifier.width(208.dp),
            item = item,
            onClick = {},
        )
    }
}

// The image form the card's thumbnail is drawn with, under its first names.
@Composable
private fun AsyncImageLayout(modifier: Modifier, imageUrl: String?, saveToDisk: Boolean, imageParameters: ImageParameters) =
    AsyncImageLayout(modifier = modifier, url = imageUrl.orEmpty(), resizeBridgeImages = saveToDisk, imageParameters = imageParameters)
