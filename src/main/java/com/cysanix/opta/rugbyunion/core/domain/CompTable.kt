/*
 * Builds the domain competition table from the network list model, mapping each group and pool
 * together with the competition id. Missing parts become empty defaults, so a null model gives
 * empty lists and an empty annotation.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaTableListNetworkModel
import com.cysanix.opta.rugbyunion.core.data.network.model.OptaTableNetworkModel

data class CompTable(
    val groups: List<Table>,
    val pools: List<Table>,
    val annotation: String
) {
    companion object {
        internal fun from(model: OptaTableListNetworkModel?): CompTable {
            // Any non-empty groups or pools need a non-null id, because the private overload below
            // unwraps it with !!.
            val compId = model?.competitionId
            val groups = model?.groups
                ?.map { Table.from(it, compId) }
                ?: emptyList()
            val pools = model?.pools
                ?.map { Table.from(it, compId) }
                ?: emptyList()
            return CompTable(groups, pools, model?.annotation ?: "")
        }
    }
}

/** Table.from for the id CompTable.from reads off a model it has already found non-null. */
private fun Table.Companion.from(model: OptaTableNetworkModel, competitionId: Int?) = from(model, competitionId!!)
