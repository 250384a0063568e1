/*
 * Immutable odds for one betting outcome, built from its network counterpart by the companion's
 * from factory.
 */
package com.cysanix.fs.betting.domain

import com.cysanix.fs.betting.data.network.model.OddsOutcomeNetworkModel

class OddsOutcome(
        val id: String,
        val fractionalOdds: String,
        val decimalOdds: Double,
        val betslipUrl: String,
        val outcomeId: String,
        val marketId: String
) {
    companion object {

        /**
         * Copies each field one-to-one, except that decimalOdds is read from decimalOddsDouble on
         * the network model. Internal visibility keeps the conversion inside this module.
         */
        internal fun from(networkModel: OddsOutcomeNetworkModel): OddsOutcome {
            return OddsOutcome(
                    id = networkModel.id,
                    fractionalOdds = networkModel.fractionalOdds,
                    decimalOdds = networkModel.decimalOddsDouble,
                    betslipUrl = networkModel.betslipUrl,
                    outcomeId = networkModel.outcomeId,
                    marketId = networkModel.marketId
            )
        }
    }

}
