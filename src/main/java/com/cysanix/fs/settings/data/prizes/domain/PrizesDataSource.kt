/*
 * Contract for loading prizes asynchronously and for deciding synchronously whether prizes should
 * be shown.
 */
package com.cysanix.fs.settings.data.prizes.domain

import io.reactivex.Single

interface PrizesDataSource {
    fun getPrizes(): Single<Prizes>
    fun shouldShowPrizes(): Boolean
}
