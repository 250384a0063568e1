/*
 * Converts the network configuration DTO into the SDK's domain model in a single pass. Numeric
 * settings stay as strings with string defaults. The universal-links section is mapped by hand,
 * ads parsing is handed to AdsConfigurationMapper, and the result is assembled from these pieces.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.appconfiguration.AdsConfigurationMapper
import com.ixsafen.blazesdk.features.appconfiguration.AppConfigurationsDto

/**
 * Maps [AppConfigurationsDto] to the domain [AppConfigurations], filling in
 * defaults for missing values. Platform configurations are passed through
 * as the DTO reference.
 */
internal object AppConfigurationMapper {

    fun toAppConfig(dto: AppConfigurationsDto): AppConfigurations {
        // An all-null DTO section yields the strings 30, 80, 30, 300, 10 and 20, and both flags
        // false.
        val configurationsConfig = Configurations(
            analyticsBatchIntervalInSeconds = dto.configurations.analyticsBatchIntervalInSeconds ?: "30",
            analyticsMaxAllowedBatchSize = dto.configurations.analyticsMaxAllowedBatchSize ?: "80",
            analyticsMinAllowedBatchSize = dto.configurations.analyticsMinAllowedBatchSize ?: "30",
            activityFetchTimeIntervalInSeconds = dto.configurations.activityFetchTimeIntervalInSeconds ?: "300",
            activitySyncMinAllowedBatchSize = dto.configurations.activitySyncMinAllowedBatchSize ?: "10",
            activitySyncTimeIntervalInSeconds = dto.configurations.activitySyncTimeIntervalInSeconds ?: "20",
            allowActivitySync = dto.configurations.allowActivitySync ?: false,
            disableAppActivityEvents = dto.configurations.disableAppActivityEvents ?: false,
        )
        // An absent section stays null rather than becoming empty defaults, and sharingCopy and
        // sharingPath follow the same rule; missing copy text becomes empty.
        val universalLinksConfig = dto.universalLinksConfiguration?.let { uniConfig ->
            UniversalLinksConfiguration(
                sharingCopy = uniConfig.sharingCopy?.let { copy ->
                    SharingCopyConfig(
                        story = copy.story.orEmpty(),
                        moment = copy.moment.orEmpty(),
                    )
                },
                sharingPath = uniConfig.sharingPath?.let { path ->
                    SharingPathConfig(
                        story = path.story ?: "stories",
                        moment = path.moment ?: "moments",
                    )
                },
                shareDomain = uniConfig.shareDomain.orEmpty(),
                shareProtocol = uniConfig.shareProtocol.orEmpty(),
                validProtocols = uniConfig.validProtocols?.filterNotNull().orEmpty(),
            )
        }
        return AppConfigurations(
            configurations = configurationsConfig,
            platformConfigurations = dto.platformConfigurations,
            adsConfigurations = AdsConfigurationMapper.parseAdsConfigurations(dto.adsConfigurations),
            universalLinksConfiguration = universalLinksConfig,
        )
    }
}
