package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.appconfiguration.PlatformConfigurationsDto

/**
 * Platform and universal-link settings may be absent, while general and ads configurations are
 * always present.
 */
internal data class AppConfigurations(
    @JvmField
    val configurations: Configurations,
    val platformConfigurations: PlatformConfigurationsDto?,
    val adsConfigurations: AdsConfigurations,
    val universalLinksConfiguration: UniversalLinksConfiguration?,
)

/** Holds the app configuration fetched at start-up ([BlazeSDK.appConfig] reads and writes it here). */
internal object ConfigurationsHolder {
    @JvmField
    var appConfig: AppConfigurations? = null
}
