/*
 * Gives an IDE preview of AsyncImageLayout backed by PreviewImageAdapter. Private helpers below
 * map the preview's argument names and default image parameters onto the forms the layout takes.
 */
@file:JvmName("PreviewImageAdapterKt")

package com.cysanix.images

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cysanix.images.models.ImageParameters
import com.cysanix.images.ui.AsyncImageLayout

@Preview
@Composable
private fun PreviewAsyncImageLayout() {
    // The adapter must be set before the layout reads imageAdapter, because reading an unset
    // lateinit property throws. Repeating this on each recomposition only reassigns the adapter.
    ICImageLoaderCompose.init(PreviewImageAdapter(R.drawable.image_loader_preview_asset))
    AsyncImageLayout(
        modifier = Modifier.size(100.dp),
        src = "",
        crossfade = false,
        imageParameters = ImageParameters()
    )
}

// The layout and parameters under the argument forms this preview passes.
@Composable
private fun AsyncImageLayout(modifier: Modifier, src: String, crossfade: Boolean, imageParameters: ImageParameters) =
    AsyncImageLayout(modifier = modifier, url = src, crossFade = crossfade, resizeBridgeImages = false, imageParameters = imageParameters)

/**
 * Builds ImageParameters with only contentDescription set to null, leaving the other fields at
 * their defaults.
 */
private fun ImageParameters() = ImageParameters(contentDescription = null)
