/*
 * Reports whether the user seems to be in the UK or Ireland, using the network country code first
 * and the device locale's country otherwise.
 */
package com.cysanix.fs.common

import android.app.Application
import android.content.Context
import android.telephony.TelephonyManager

class LocationChecker(
    private val app: Application) {

    fun isInUkOrIreland(): Boolean {
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        val simCountryIso = tm.networkCountryIso ?: ""

        // An empty code falls back to the locale, and either value is uppercased before being
        // compared with UK, GB and IE.
        val userCountryCode = if (simCountryIso.isEmpty()) {
            app.resources.configuration.locale.country
        } else {
            simCountryIso
        }

        return listOf("UK", "GB", "IE").contains(userCountryCode.uppercase())
    }

}
