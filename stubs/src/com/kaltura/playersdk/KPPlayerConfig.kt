/*
 * Stand-in for the Kaltura player SDK's KPPlayerConfig (the SDK is served by no registry): the
 * server, ui-config and partner of a player, the entry to play and extra flashvars.
 */
package com.kaltura.playersdk

class KPPlayerConfig(val serverUrl: String, val uiConfId: String, val partnerId: String) {
    var entryId: String? = null
    val configs: MutableMap<String, String> = linkedMapOf()

    fun addConfig(key: String, value: String?): KPPlayerConfig {
        if (value != null) configs[key] = value
        return this
    }
}
