/*
 * Domain form of one age-range choice, where from() copies the network value into name and reads
 * sourceId from optional metadata.
 */
package com.cysanix.fs.profile.domain

import com.cysanix.fs.profile.data.model.AgeRangeNetworkModel

data class AgeRangeOption(
        val id: Int,
        val name: String?,
        val selected: Boolean,
        val sourceId: String?
) {
    companion object {
        /**
         * A missing metadata object yields a null sourceId rather than an error.
         */
        internal fun from(model: AgeRangeNetworkModel) = AgeRangeOption(
                model.id,
                model.value,
                model.selected,
                model.metadata?.sourceId)
    }
}
