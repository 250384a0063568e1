package com.ixsafen.blazesdk.features.stories

import com.ixsafen.blazesdk.BlazeInternalError
import com.ixsafen.blazesdk.BlazeInternalResult
import com.ixsafen.blazesdk.BlazeInternalSuccess
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.ErrorCode
import com.ixsafen.blazesdk.ErrorDomain
import com.ixsafen.blazesdk.GeoLocationUtils
import com.ixsafen.blazesdk.StoriesByLabelRequest
import com.ixsafen.blazesdk.StoryDtoMapper
import com.ixsafen.blazesdk.core.database.BlazeDatabase
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads stories from the backend, maps them to [StoryModel]s with their read state from the local
 * database, and keeps the last result of each source (widget or entry point) in memory.
 */
internal class StoriesRepositoryImpl private constructor() {

    /** The stories last loaded for each source id. */
    private val cache = ConcurrentHashMap<String, List<StoryModel>>()

    /** Every source's cached stories, published again whenever a source's stories are loaded. */
    private val storiesState = MutableStateFlow<Map<String, List<StoryModel>>>(emptyMap())

    /**
     * The ids of stories that turned read in place (a player viewed their last page), for the
     * widgets showing them; apart from [storiesState], whose players rebuild their pages on it.
     */
    private val readStories = MutableSharedFlow<String>(extraBufferCapacity = 64)

    /** Hands [action] the id of each story that turns read from now on. */
    suspend fun collectReadStories(action: suspend (String) -> Unit) {
        readStories.collect(action)
    }

    /** Hands [action] the cached stories of every source, now and after each load. */
    suspend fun collectLatest(action: suspend (Map<String, List<StoryModel>>) -> Unit) =
        storiesState.collectLatest(action)

    /**
     * Stores [pageId] of [story] as viewed (not yet synced to the backend when [isSynced] is
     * false) and marks the page read.
     */
    fun updateStoryPage(story: StoryModel, pageId: String, isSynced: Boolean) {
        BlazeDatabase.instance()?.getStoryPageDao()?.insertPageStatus(StoryPageStatus(pageId, story.id, isSynced))
        story.pages.filter { it.id == pageId }.forEach { it.isRead = true }
        val wasRead = story.isRead
        story.isRead = story.pages.isNotEmpty() && story.pages.all { it.isRead }
        if (story.isRead && !wasRead) readStories.tryEmit(story.id)
    }

    /** The stories cached for [id], or an empty list. */
    fun getStories(id: String): List<StoryModel> = cache[id].orEmpty()

    /** The same stories, under the name the stories player's loader calls. */
    fun getStoriesByEntryId(entryId: String): List<StoryModel> = getStories(entryId)

    /**
     * Fetches the stories of [dataSourceType] (labels) for the source [widgetId]; geo-restricted
     * stories the device's stored country is not allowed are left out. With [shouldCache] the
     * result is kept for [getStories].
     */
    suspend fun fetchStories(
        dataSourceType: BlazeDataSourceType,
        widgetId: String,
        shouldCache: Boolean = true,
    ): BlazeInternalResult<List<StoryModel>> = withContext(Dispatchers.IO) {
        try {
            if (dataSourceType !is BlazeDataSourceType.Labels) {
                return@withContext BlazeInternalError(
                    ErrorDomain.STORIES, ErrorCode.INVALID_DATA_SOURCE_TYPE_PROVIDED, "stories load by labels"
                )
            }
            val response = StoriesByLabelRequest(dataSourceType).fetch()
            val body = response?.body()
            if (response == null || !response.isSuccessful || body == null) {
                return@withContext BlazeInternalError(
                    ErrorDomain.STORIES, ErrorCode.FAILED_FETCHING_CONTENT, "failed fetching stories: ${response?.code()}"
                )
            }
            @Suppress("UNCHECKED_CAST")
            val stories = (StoryDtoMapper.mapList(body.result) as List<StoryModel>)
                .filter { GeoLocationUtils.isGeoAllowed(it.geoRestriction) is BlazeInternalSuccess }
                .also { applyReadStatus(it) }
            if (shouldCache) synchronized(cache) {
                cache[widgetId] = stories
                storiesState.value = HashMap(cache)
            }
            BlazeInternalSuccess(stories)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BlazeSDK.globalThrowableCatcher(e, null)
            BlazeInternalError(ErrorDomain.STORIES, ErrorCode.FAILED_FETCHING_CONTENT, e.message ?: "failed fetching stories", e)
        }
    }

    /** Marks each page read when it is stored as viewed, and each story read when all its pages are. */
    private fun applyReadStatus(stories: List<StoryModel>) {
        val dao = BlazeDatabase.instance()?.getStoryPageDao() ?: return
        val viewed = dao.getPendingPageStatuses(ArrayList(stories.flatMap { story -> story.pages.map { it.id } })).toSet()
        stories.forEach { story ->
            story.pages.forEach { it.isRead = it.id in viewed }
            story.isRead = story.pages.isNotEmpty() && story.pages.all { it.isRead }
        }
    }

    /**
     * Stores the pages as viewed (and synced, as they come from the backend) and marks the cached
     * ones read. A page whose story is not loaded is stored without its story id.
     */
    fun markAsViewed(pageIds: List<String>) {
        val dao = BlazeDatabase.instance()?.getStoryPageDao()
        val storyOfPage = cache.values.flatten().flatMap { story -> story.pages.map { it.id to story.id } }.toMap()
        pageIds.forEach { dao?.insertPageStatus(StoryPageStatus(it, storyOfPage[it].orEmpty(), true)) }
        cache.values.forEach { stories ->
            stories.forEach { story ->
                val wasRead = story.isRead
                story.pages.filter { it.id in pageIds }.forEach { it.isRead = true }
                story.isRead = story.pages.isNotEmpty() && story.pages.all { it.isRead }
                if (story.isRead && !wasRead) readStories.tryEmit(story.id)
            }
        }
    }

    companion object {
        @JvmField
        val instance = StoriesRepositoryImpl()
    }
}
