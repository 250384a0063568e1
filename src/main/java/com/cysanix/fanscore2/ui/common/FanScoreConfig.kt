/*
 * Holds configuration values; only clientId and sponsorFileName can be reassigned, and
 * showContactPreferences defaults to true.
 */
package com.cysanix.fanscore2.ui.common

data class FanScoreConfig(
    var clientId: String,
    var sponsorFileName: String,
    val crestUrl: String,
    val playerImagesUrl: String,
    val usesAppLogin: Boolean,
    val showContactPreferences: Boolean = true,
    val requireCountryOnSignUp: Boolean
)
