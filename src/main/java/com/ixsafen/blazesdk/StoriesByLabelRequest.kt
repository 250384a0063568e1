/*
 * Calls the stories API for stories matching the data source's labels, and returns null when no
 * stories API is set.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.google.gson.Gson

internal class StoriesByLabelRequest(
    private val dataSourceType: BlazeDataSourceType
) {
    /**
     * The data source must be the Labels variant, because each cast throws for any other type.
     */
    suspend fun fetch() = AnalyticsState.storiesApi?.getStoriesByLabel(
        apiKey = BlazeSDK.apiKey,
        maxItems = if ((dataSourceType as BlazeDataSourceType.Labels).maxItems.isValidCount()) {
            (dataSourceType as BlazeDataSourceType.Labels).maxItems.toString()
        } else {
            // maxItems is sent as text only when isValidCount passes; otherwise the parameter is
            // null.
            null
        },
        labels = dataSourceType.stringRepresentation,
        labelsPriority = (dataSourceType as BlazeDataSourceType.Labels).labelsPriority?.map { it.stringLabelExpression }?.toString(),
        orderType = (dataSourceType as BlazeDataSourceType.Labels).orderType?.value,
        geoLocation = try {
            // The stored geo location is parsed as a JSON string. Any failure is reported to the
            // global catcher, and the request then goes ahead with a null location.
            BlazeStorage.prefs?.getString("shared_preferences_geo_location", "")
                .let { Gson().fromJson(it, String::class.java) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
            null
        },
    )
}
