/*
 * Loads a block image from a URL into an ImageView through the network image loader. A placeholder
 * and an optional progress bar show while it loads, and an error drawable on failure. The URL is
 * first resized for the view's current width. On success the progress bar hides, the
 * ConstraintLayout dimension ratio may be set to the bitmap's proportions, and the caller's bitmap
 * callback runs; on failure the error drawable is set before the caller's error callback runs.
 */
package com.cysanix.bridge.ui.renderers

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.belralin.icutils.utils.setVisible
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.util.getResizedMediaUrl
import com.cysanix.network2.image.loader.ImageLoaderBuilder
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.ImageTarget
import com.cysanix.network2.image.loader.load

private fun showError(imageView: ImageView) {
    imageView.setImageResource(R.drawable.bridge_image_block_error)
}

/**
 * [loadImage] called on the image's URL.
 */
internal fun String.loadImage(
    imageView: ImageView,
    imageBlockProgress: ProgressBar? = null,
    onImageLoaded: ((bitmap: Bitmap) -> Unit)? = null
) = loadImage(this, imageView, imageBlockProgress, onImageLoaded)

/**
 * With adjustViewBounds true, the view's layout params are cast to ConstraintLayout.LayoutParams
 * without a check; the loaded drawable is always cast to BitmapDrawable.
 */
internal fun loadImage(
    imageUrl: String,
    imageView: ImageView,
    imageBlockProgress: ProgressBar? = null,
    onImageLoaded: ((bitmap: Bitmap) -> Unit)? = null,
    onImageError: (() -> Unit)? = null,
    adjustViewBounds: Boolean = true
) {
    // The requested size follows the view's width at call time, so callers wanting a measured
    // width call this after layout.
    val resizedUrl = imageUrl.getResizedMediaUrl(imageView.width)
    imageBlockProgress?.setVisible(true)
    imageView.setImageResource(R.drawable.bridge_image_block_placeholder)

    imageView.load(
        ImageLoaderBuilder(
            model = ImageModel.URL(resizedUrl),
            target = ImageTarget.View(imageView),
            placeholder = ImageModel.Local.Resource(R.drawable.bridge_image_block_placeholder),
            error = ImageModel.Local.Resource(R.drawable.bridge_image_block_error),
            onSuccess = {
                imageBlockProgress?.setVisible(false)
                val bitmap = (imageView.drawable as BitmapDrawable).bitmap

                if (adjustViewBounds) {
                    imageView.post {
                        val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                        // For example, an 800x600 bitmap sets the ratio to "800:600", so the
                        // view's height tracks its width in that proportion.
                        layoutParams.dimensionRatio = "${bitmap.width}:${bitmap.height}"
                        imageView.layoutParams = layoutParams
                    }
                }

                if (onImageLoaded != null) {
                    onImageLoaded(bitmap)
                }
            },
            onError = {
                imageBlockProgress?.setVisible(false)
                showError(imageView)
                if (onImageError != null) {
                    onImageError()
                }
            }
        )
    )
}

// ImageLoaderBuilder under the argument names the load above uses.
private fun ImageLoaderBuilder(
    model: ImageModel,
    target: ImageTarget,
    placeholder: ImageModel.Local,
    error: ImageModel.Local,
    onSuccess: () -> Unit,
    onError: () -> Unit
) = ImageLoaderBuilder(
    model = model,
    target = target,
    placeholderImage = placeholder,
    errorImage = error,
    onImageLoaded = onSuccess,
    onImageError = onError
)
