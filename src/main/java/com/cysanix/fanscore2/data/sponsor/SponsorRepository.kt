/*
 * Wraps SponsorService so callers can fetch predictor or motm sponsor data without supplying the
 * file name.
 */
package com.cysanix.fanscore2.data.sponsor

import com.cysanix.fanscore2.FanScore

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SponsorRepository @Inject constructor(
        private val sponsorService: SponsorService
) {

    /**
     * The name is read from FanScore.config on every call, so a changed value applies to the next
     * request.
     */
    fun getSponsors(): Observable<SponsorModel> = sponsorService
            .getSponsors(FanScore.config.sponsorFileName)

    fun getMotmSponsors(): Observable<SponsorModel> = sponsorService
            .getMotmSponsors(FanScore.config.sponsorFileName)

}
