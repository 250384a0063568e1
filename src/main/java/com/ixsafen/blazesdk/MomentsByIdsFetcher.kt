package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

/**
 * fetch() returns null while momentsApi is unset and throws unless the source is Ids.
 */
internal class MomentsByIdsFetcher(private val dataSourceType: BlazeDataSourceType) {
    // Access token and content version are left at the API defaults.
    suspend fun fetch() = AnalyticsState.momentsApi?.getMomentsByIds(
        apiKey = BlazeSDK.apiKey,
        sortDirection = (dataSourceType as BlazeDataSourceType.Ids).orderType?.value,
        ids = dataSourceType.getStringRepresentation()
    )
}
