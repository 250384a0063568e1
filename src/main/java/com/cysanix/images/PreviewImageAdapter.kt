/*
 * Supplies an ImageAdapter that ignores the requested source and shows one fixed drawable
 * resource, both when loading a Drawable and when rendering. Its output depends only on
 * resourceId, never on loaderParameters. The resource can be chosen through the constructor.
 */
package com.cysanix.images

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.cysanix.images.models.ImageLoaderParams
import com.cysanix.images.models.ImageParameters

class PreviewImageAdapter(
    private val resourceId: Int = R.drawable.image_loader_preview_asset
) : ImageAdapter {

    /**
     * Ignores loaderParameters and resolves the fixed resource through the given context.
     */
    override suspend fun loadImage(
        context: Context,
        loaderParameters: ImageLoaderParams
    ): Drawable? = context.getDrawable(resourceId)

    @Composable
    override fun Render(
        modifier: Modifier,
        loaderParameters: ImageLoaderParams,
        imageParameters: ImageParameters,
        onFailure: (@Composable () -> Unit)?
    ) {
        // Passes the image parameters by position in Image's order: description, modifier,
        // alignment, content scale, alpha and color filter. onFailure is not used here.
        Image(
            painterResource(id = resourceId),
            imageParameters.contentDescription,
            modifier,
            imageParameters.alignment,
            imageParameters.contentScale,
            imageParameters.alpha,
            imageParameters.colorFilter
        )
    }
}
