/*
 * Pairs an optional BaseLayerType with the layer's LayerContent.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.BaseLayerType

internal data class BaseLayerModel(
    val type: BaseLayerType?,
    val content: LayerContent,
)
