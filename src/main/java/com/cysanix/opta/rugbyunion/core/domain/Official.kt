/*
 * Builds an Official only when id, name and a recognised role are all present. If any of them is
 * missing, from() returns null so the entry can be skipped.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaOfficialNetworkModel

data class Official internal constructor(
    val id: Long,
    val name: String,
    val role: OfficialType
) {
    companion object {
        internal fun from(model: OptaOfficialNetworkModel): Official? {
            val id = model.id
            val name = model.name
            // A role string OfficialType does not know, such as "Referee", becomes null and
            // discards the whole official.
            val role = OfficialType.from(model.role)

            return if (id != null
                && name != null
                && role != null
            ) {
                Official(id, name, role)
            } else {
                null
            }
        }
    }
}
