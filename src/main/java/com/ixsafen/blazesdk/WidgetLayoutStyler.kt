package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * Apply per-item style overrides to a widget layout.
 *
 * @param perItemStyleOverrides a map of item overrides, where keys are custom mappings and values are style overrides.
 * @param entities the map of custom mappings.
 * @return a copy of the layout with the overrides of the first matching mapping applied.
 */
internal fun BlazeWidgetLayout.applyItemStyleOverrides(
    perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides?>,
    entities: Map<String, String>
): BlazeWidgetLayout {
    // Overrides are written to the clone, not to the receiver.
    val layout = deepClone()

    // Entities are checked in map order, and the first one matching a mapping by both key and
    // value wins.
    for ((key, value) in entities) {
        val style =
            perItemStyleOverrides.entries.find { it.key.key == key && it.key.value == value }?.value
        // A matching mapping with a null style doesn't end the search.
        style?.let {
            it.imageBorder?.let { imageBorder ->
                layout.widgetItemAppearance.image.border = imageBorder
            }
            it.statusIndicator?.let { statusIndicator ->
                layout.widgetItemAppearance.statusIndicator = statusIndicator
            }
            it.badge?.let { badge ->
                layout.widgetItemAppearance.badge = badge
            }

            // Stop after the first applied style; null fields in it keep the layout's values.
            return layout
        }
    }

    return layout
}
