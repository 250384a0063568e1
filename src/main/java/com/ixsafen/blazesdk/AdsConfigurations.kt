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
) {
    companion object {
        /** The configurations under the names the ads configuration mapper passes. */
        operator fun invoke(storyAdsConfigurations: List<StoryAdsConfig>, momentsAdsConfigurations: List<MomentsAdsConfig>) =
            AdsConfigurations(storyAdsConfigs = storyAdsConfigurations, momentsAdsConfigs = momentsAdsConfigurations)
    }
}
