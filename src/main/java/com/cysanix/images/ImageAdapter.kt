/*
 * Defines the contract an image backend fulfils: Render draws the image inside composition and
 * takes an optional composable for failure, while loadImage is a suspend call that returns a
 * Drawable or null.
 */
package com.cysanix.images

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cysanix.images.models.ImageLoaderParams
import com.cysanix.images.models.ImageParameters

interface ImageAdapter {
    @Composable
    fun Render(
        modifier: Modifier = Modifier,
        loaderParameters: ImageLoaderParams,
        imageParameters: ImageParameters,
        onFailure: (@Composable () -> Unit)?,
    )

    suspend fun loadImage(context: Context, loaderParameters: ImageLoaderParams): Drawable?
}
