/*
 * Static access points to SDK singletons. Each field copies a shared instance once when this class
 * initializes and is not re-read afterwards. Three getters return the session manager, the widget
 * data source and the stories repository.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.StoriesRepositoryImpl;

public abstract class ServiceLocator {

    public static final StoriesRepositoryImpl storiesRepository = StoriesRepositoryImpl.instance;

    public static final EntryCache widgetDataSource = EntryCache.instance;

    public static final AnalyticsEventTracker sessionManager = AnalyticsEventTracker.instance;

    public static final BlazeSDK configManager = BlazeSDK.INSTANCE;

    /**
     * Both eventTracker and cache refer to the same CustomNativeAdCache instance.
     */
    public static final CustomNativeAdCache eventTracker = CustomNativeAdCache.instance;

    public static final CustomNativeAdCache cache = CustomNativeAdCache.instance;

    public static final UserActivitySynchronizer networkClient = UserActivitySynchronizer.instance;

    public static final InteractionDataCache interactionDataCache = InteractionDataCache.instance;

    /**
     * Returns the AnalyticsEventTracker copied when the class initialized.
     */
    public static AnalyticsEventTracker getSessionManager() {
        return sessionManager;
    }

    public static EntryCache getWidgetDataSource() {
        return widgetDataSource;
    }

    public static StoriesRepositoryImpl getStoriesRepository() {
        return storiesRepository;
    }
}
