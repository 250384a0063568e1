package com.ixsafen.blazesdk

/**
 * Data class holding the ads configurations.
 *
 * @property storyAdsConfigs The list of configurations for story ads. Each element represents a
 *   story ad configuration.
 * @property momentsAdsConfigs The list of configurations for moments ads.
 */
internal data class AdsConfigurations(
    val storyAdsConfigs: List<StoryAdsConfig>,
    val momentsAdsConfigs: List<MomentsAdsConfig>,
)
