/*
 * Fetches prizes for a fixed client id and decides from two flags and a location check whether
 * they are shown.
 */
package com.cysanix.fs.settings.data.prizes

import com.cysanix.fs.common.LocationChecker
import com.cysanix.fs.settings.data.prizes.domain.Prizes
import com.cysanix.fs.settings.data.prizes.domain.PrizesDataSource
import com.cysanix.fs.settings.data.prizes.network.PrizesService

import io.reactivex.Single

class PrizesRepository(
        private val prizesService: PrizesService,
        private val prizesEnabled: Boolean,
        private val ukAndRoiOnly: Boolean,
        private val locationChecker: LocationChecker,
        private val clientId: String
) : PrizesDataSource {
    override fun getPrizes(): Single<Prizes> {
        // The identity map widens Single<ApiPrizes> to Single<Prizes>, since Single's type
        // parameter is not covariant in Kotlin.
        return prizesService.getPrizes(clientId).map { it }
    }

    override fun shouldShowPrizes(): Boolean {
        // The location check runs only when prizes are enabled and limited to the UK and Ireland.
        return prizesEnabled && (!ukAndRoiOnly || locationChecker.isInUkOrIreland())
    }
}
