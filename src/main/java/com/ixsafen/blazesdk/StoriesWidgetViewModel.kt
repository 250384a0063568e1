/*
 * Configures a stories widget from setup arguments and supplies its stories to the shared widget
 * base. On the first setup only, it starts state handling and subscribes to read-story events from
 * the repository. Loading goes through the repository, using the data source and widget id stored
 * by setup. Clearing the cache replaces the shown list with an empty one.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.core.analytics.enums.ContentType
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides

/** A stories widget's view model: loads its stories by label through [StoriesRepositoryImpl]. */
internal class StoriesWidgetViewModel : BlazeWidgetViewModel<StoryModel>() {
    lateinit var theme: BlazeStoryTheme
    override val playerType = BlazePlayerType.STORIES
    override val contentType = ContentType.STORY

    override fun idOf(item: StoryModel) = item.id

    override fun titleOf(item: StoryModel) = item.title

    fun setupWidget(
        theme: BlazeStoryTheme,
        dataSourceType: BlazeDataSourceType,
        cachingLevel: CachingLevel,
        widgetId: String,
        delegate: BlazeWidgetDelegate,
        isMockForUITests: Boolean,
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        onWidgetLoaded: (() -> Unit)? = null
    ) {
        // Theme is lateinit and is only assigned a line later, so checking it here tells the first
        // call apart from any repeated call.
        val firstSetup = !this::theme.isInitialized
        this.theme = theme
        this.dataSourceType = dataSourceType
        this.cachingLevel = cachingLevel
        this.widgetId = widgetId
        this.delegate = delegate
        this.perItemStyleOverrides = perItemStyleOverrides
        // Mock UI-test setups skip the initial state notification.
        if (firstSetup && !isMockForUITests) notifyStateChanged()
        // A story of this widget that a player turned read is shown again, with its read state.
        if (firstSetup) safeViewModelScopeIO {
            // Started only on the first setup, so repeated setups don't stack collectors. When a
            // read id matches a story in the current Loaded state, that same state is posted again
            // so observers redraw. postValue is used because this runs on the IO dispatcher.
            StoriesRepositoryImpl.instance.collectReadStories { id ->
                (stateLiveData.value as? ViewDataState.Loaded)?.takeIf { state -> state.data.any { it.id == id } }
                    ?.let(stateLiveData::postValue)
            }
        }
        // Runs on every setup call once the fields are set, not after the stories have loaded.
        onWidgetLoaded?.invoke()
    }

    /**
     * forceReload is not used. The fetch reads the dataSourceType and widgetId that setupWidget
     * stored.
     */
    override suspend fun load(forceReload: Boolean) =
        StoriesRepositoryImpl.instance.fetchStories(dataSourceType, widgetId)

    /**
     * Posts an empty Loaded state. It does not touch the repository.
     */
    override suspend fun clearCache() = stateLiveData.postValue(ViewDataState.Loaded(emptyList()))
}
