package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.moments.models.ui.MomentsModel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads moments (by labels, ids, or the user's for-you feed), maps them to [MomentsModel]s with their liked
 * state from the local database, and keeps each entry's last result.
 */
internal object EntryCache {

    @JvmField
    val instance: EntryCache = this

    /** What was loaded for one entry (widget or player), so it can be reloaded. */
    data class Entry(
        val dataSourceType: BlazeDataSourceType,
        val sourceId: String,
        val forceReload: Boolean,
        val moments: List<MomentsModel>,
    )

    val entryMap = ConcurrentHashMap<String, Entry>()

    /** Loads the moments of [dataSourceType] for [entryId], or hands back the cached ones unless [forceReload]. */
    suspend fun getMoments(
        dataSourceType: BlazeDataSourceType,
        entryId: String,
        sourceId: String,
        forceReload: Boolean = false,
    ): BlazeInternalResult<List<MomentsModel>> = withContext(Dispatchers.IO) {
        entryMap[entryId]?.takeIf { !forceReload && it.dataSourceType == dataSourceType }?.let {
            return@withContext BlazeInternalSuccess(it.moments)
        }
        try {
            val response = when (dataSourceType) {
                is BlazeDataSourceType.Ids -> MomentsByIdsFetcher(dataSourceType).fetch()
                is BlazeDataSourceType.Recommendations -> ForYouMomentsFetch.fetch()
                is BlazeDataSourceType.Labels -> AnalyticsState.momentsApi?.getMomentsByLabel(
                    apiKey = BlazeSDK.apiKey,
                    maxItems = dataSourceType.maxItems?.takeIf { it.isValidCount() }?.toString(),
                    labels = dataSourceType.stringRepresentation,
                    labelsPriority = dataSourceType.labelsPriority?.map { it.stringLabelExpression }?.toString(),
                    orderType = dataSourceType.orderType?.value,
                )
            }
            val body = response?.body() as? com.ixsafen.blazesdk.features.moments.models.dto.MomentsResponseDto
            if (response == null || !response.isSuccessful || body == null) {
                return@withContext BlazeInternalError(
                    ErrorDomain.ENTRY_POINT, ErrorCode.FAILED_FETCHING_CONTENT, "failed fetching moments: ${response?.code()}"
                )
            }
            @Suppress("UNCHECKED_CAST")
            val moments = (MomentsDtoMapper.instance.mapList(body.result) as List<MomentsModel>)
                .filter { GeoLocationUtils.isGeoAllowed(it.geoRestriction) is BlazeInternalSuccess }
            entryMap[entryId] = Entry(dataSourceType, sourceId, false, moments)
            BlazeInternalSuccess(moments)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher(e, null)
            BlazeInternalError(ErrorDomain.ENTRY_POINT, ErrorCode.FAILED_FETCHING_CONTENT, e.message ?: "failed fetching moments", e)
        }
    }

    /** Stores the moments as viewed (and synced, as they come from the backend). */
    fun markAsViewed(momentIds: List<String>) {
        val dao = BlazeDatabase.instance()?.getMomentsViewedDao() as? MomentViewedDaoImpl ?: return
        momentIds.forEach { dao.__upsertionAdapterOfMomentViewed.upsert(MomentViewed(it, true)) }
    }
}
