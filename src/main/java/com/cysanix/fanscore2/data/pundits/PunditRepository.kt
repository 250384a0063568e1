/*
 * Passes pundit requests straight to the service, adding no threading or caching.
 */
package com.cysanix.fanscore2.data.pundits

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PunditRepository @Inject constructor (
    private val punditService: PunditService
) {

    fun getPundits() = punditService.getPundits()
}
