package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaTableListNetworkModel

data class CompTable(
    val groups: List<Table>,
    val pools: List<Table>,
    val annotation: String
) {
    companion object {
        /**
         * A null model gives empty groups, empty pools and an empty annotation. Every table
         * receives the model's competition id.
         */
        internal fun from(model: OptaTableListNetworkModel?): CompTable {
            val groups = model?.groups
                ?.map { Table.from(it, model.competitionId) }
                ?: emptyList()
            val pools = model?.pools
                ?.map { Table.from(it, model.competitionId) }
                ?: emptyList()
            return CompTable(groups, pools, model?.annotation ?: "")
        }
    }
}
