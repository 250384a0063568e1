/*
 * Gson models of the backend's app configuration response. The top-level class and its nested
 * classes are internal, while the platform and ads classes are public. Batch sizes and intervals
 * arrive as strings, so whoever reads them must parse them. The ads enums map the backend's names
 * through a SerializedName on each constant.
 */
package com.ixsafen.blazesdk.features.appconfiguration

import com.google.gson.annotations.SerializedName
import java.util.Date

/** App configuration answer of the backend. */
internal data class AppConfigurationsDto(
    @SerializedName("configurations") val configurations: ConfigurationsDto,
    @SerializedName("platformConfigurations") val platformConfigurations: PlatformConfigurationsDto?,
    @SerializedName("adsConfigurations") val adsConfigurations: List<AdsConfigurationsDto>,
    @SerializedName("universalLinksConfiguration") val universalLinksConfiguration: UniversalLinksConfigurationDto?,
) {
    /**
     * Intervals are in seconds, as the key names say, and any key absent from the response leaves
     * its field null.
     */
    internal data class ConfigurationsDto(
        @SerializedName("analyticsBatchIntervalInSeconds") val analyticsBatchIntervalInSeconds: String?,
        @SerializedName("analyticsMaxAllowedBatchSize") val analyticsMaxAllowedBatchSize: String?,
        @SerializedName("analyticsMinAllowedBatchSize") val analyticsMinAllowedBatchSize: String?,
        @SerializedName("activityFetchTimeIntervalInSeconds") val activityFetchTimeIntervalInSeconds: String?,
        @SerializedName("activitySyncMinAllowedBatchSize") val activitySyncMinAllowedBatchSize: String?,
        @SerializedName("activitySyncTimeIntervalInSeconds") val activitySyncTimeIntervalInSeconds: String?,
        @SerializedName("allowActivitySync") val allowActivitySync: Boolean?,
        @SerializedName("disableAppActivityEvents") val disableAppActivityEvents: Boolean?,
    )

    internal data class SharingDto(
        @SerializedName("story") val story: String?,
        @SerializedName("moment") val moment: String?,
    )

    /**
     * sharingCopy and sharingPath each hold one value for stories and one for moments.
     */
    internal data class UniversalLinksConfigurationDto(
        @SerializedName("sharingCopy") val sharingCopy: SharingDto?,
        @SerializedName("sharingPath") val sharingPath: SharingDto?,
        @SerializedName("shareDomain") val shareDomain: String?,
        @SerializedName("shareProtocol") val shareProtocol: String?,
        @SerializedName("validProtocols") val validProtocols: List<String?>?,
    )
}

/** Settings per platform, passed on as they come. */
data class PlatformConfigurationsDto(
    @SerializedName("android") val android: Map<String, String>?,
)

/** One ads schedule of the app configuration. */
data class AdsConfigurationsDto(
    @SerializedName("isActive") val isActive: Boolean?,
    @SerializedName("startTime") val startTime: Date?,
    @SerializedName("endTime") val endTime: Date?,
    @SerializedName("type") val type: ConfigType?,
    @SerializedName("adsLocationType") val adsLocationType: AdsLocationType?,
    @SerializedName("adLocationsIndexes") val adLocationsIndexes: List<Int>,
) {
    /**
     * Gson matches the strings Story and Moments to these constants, and an unrecognised string
     * yields null.
     */
    enum class ConfigType {
        @SerializedName("Story") STORY,
        @SerializedName("Moments") MOMENTS,
    }

    /**
     * Maps the backend names EveryXStories, EveryXPages and FixedPages; any other string also
     * becomes null.
     */
    enum class AdsLocationType {
        @SerializedName("EveryXStories") EVERY_X_STORIES,
        @SerializedName("EveryXPages") EVERY_X_PAGES,
        @SerializedName("FixedPages") FIXED_PAGES,
    }
}
