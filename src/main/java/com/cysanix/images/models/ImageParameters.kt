/*
 * Groups the Compose drawing options for an image: description, alignment, scaling, alpha and
 * color filter.
 */
package com.cysanix.images.models

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

/**
 * The defaults centre the image, fill its width, keep full opacity and apply no filter.
 */
data class ImageParameters(
    val contentDescription: String?,
    val alignment: Alignment = Alignment.Center,
    val contentScale: ContentScale = ContentScale.FillWidth,
    val alpha: Float = 1f,
    val colorFilter: ColorFilter? = null
)
