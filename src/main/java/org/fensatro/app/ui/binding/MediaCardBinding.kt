/*
 * Fills a media card's views from a MediaItem, for both the plain and the extended card layout,
 * which pass their views to the same private helpers in the same order. Each helper handles one
 * view, choosing icons, colours and visibility by whether the item is a VideoItem or an
 * ArticleItem. Visibility is set for both outcomes, not only when a view is shown, so rebinding a
 * card to another item leaves nothing stale.
 */
package org.fensatro.app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.loadResizedMedia
import java.time.format.DateTimeFormatter
import org.fensatro.app.R
import org.fensatro.app.databinding.ExtendedMediaCardBinding
import org.fensatro.app.databinding.MediaCardBinding
import org.fensatro.app.ui.items.MediaItem

fun MediaCardBinding.bind(item: MediaItem, onMediaClicked: (mediaItem: MediaItem) -> Unit) {
    bindRoot(root, item, onMediaClicked)
    bindThumbnail(thumbnail, item)
    bindVideoThumbnailGradient(videoThumbnailGradient, item)
    bindArticleThumbnailGradient(articleThumbnailGradient, item)
    bindCategory(category, item)
    bindDate(date, item)
    bindDescription(description, item)
    bindExtraContentImage(extraContentImage, item)
    bindOverlappedImage(overlappedImage, item)
}

/**
 * Mirrors the plain card's bind step for step, because the two generated binding classes share no
 * common type that carries these views.
 */
fun ExtendedMediaCardBinding.bind(item: MediaItem, onMediaClicked: (mediaItem: MediaItem) -> Unit) {
    bindRoot(root, item, onMediaClicked)
    bindThumbnail(thumbnail, item)
    bindVideoThumbnailGradient(videoThumbnailGradient, item)
    bindArticleThumbnailGradient(articleThumbnailGradient, item)
    bindCategory(category, item)
    bindDate(date, item)
    bindDescription(description, item)
    bindExtraContentImage(extraContentImage, item)
    bindOverlappedImage(overlappedImage, item)
}

private fun bindRoot(root: View, item: MediaItem, onMediaClicked: (mediaItem: MediaItem) -> Unit) {
    root.setOnClickListener { onMediaClicked.invoke(item) }
}

private fun bindThumbnail(thumbnail: ImageView, item: MediaItem) {
    thumbnail.loadResizedMedia(
        item.thumbnailUrl,
        placeholder = ImageModel.Local.Resource(R.drawable.ic_media_image_placeholder)
    )
}

private fun bindVideoThumbnailGradient(
    videoThumbnailGradient: View,
    item: MediaItem
) {
    videoThumbnailGradient.isVisible = item is MediaItem.VideoItem
}

private fun bindArticleThumbnailGradient(
    articleThumbnailGradient: View,
    item: MediaItem
) {
    articleThumbnailGradient.isVisible = item is MediaItem.ArticleItem
}

private fun bindCategory(category: TextView, item: MediaItem) {
    // A null or empty category hides the label, but the text is still assigned, which clears any
    // earlier value.
    category.isVisible = item.category.isNullOrEmpty().not()
    category.text = item.category

    // Both branches reset the background and the text colour, so the label always takes the
    // current item kind's styling.
    if (item is MediaItem.VideoItem) {
        category.background =
            ContextCompat.getDrawable(category.context, R.drawable.item_category_section_purple_background)
        category.setTextColor(ContextCompat.getColor(category.context, R.color.purple))
    } else if (item is MediaItem.ArticleItem) {
        category.background =
            ContextCompat.getDrawable(category.context, R.drawable.item_category_section_red_background)
        category.setTextColor(ContextCompat.getColor(category.context, R.color.red))
    }
}

private fun bindDate(date: TextView, item: MediaItem) {
    // A null date leaves the text empty; otherwise day 5 of March shows as "5 Mar", with the month
    // name in the default locale.
    date.text = item.date?.format(DateTimeFormatter.ofPattern("d MMM"))
}

private fun bindDescription(description: TextView, item: MediaItem) {
    // Null falls back to an empty string so no earlier description stays.
    description.text = item.description ?: ""
}

private fun bindOverlappedImage(overlappedImage: ImageView, item: MediaItem) {
    // With no else branch, this when compiles only while ArticleItem and VideoItem are the only
    // MediaItem subtypes; articles hide the image and keep its drawable.
    val isVisible = when (item) {
        is MediaItem.ArticleItem -> false
        is MediaItem.VideoItem -> {
            overlappedImage.setImageResource(R.drawable.ic_urc_play_video)
            true
        }
    }
    overlappedImage.isVisible = isVisible
}

private fun bindExtraContentImage(extraContentImage: View, item: MediaItem) {
    extraContentImage.isVisible = false
}
