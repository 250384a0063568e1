/*
 * Room queries over the stories_pages_status table, which records per-page view status and whether
 * each status has been synced.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus;

import java.util.ArrayList;

public abstract class StoryPageStatusDao {
    public abstract ArrayList<String> getPendingPageStatuses(ArrayList pagesIds);

    public abstract int countPagesForStory(String pageId, String storyId);

    public abstract long insertPageStatus(StoryPageStatus item);

    public abstract void clearViewedPageStatus();

    public abstract void storyPageUpdateAll(java.util.List<StoryPageStatus> entities);

    /** Viewed pages not yet sent to the backend. */
    public abstract int getPagesViewedCount();

    public abstract java.util.List<StoryPageStatus> getPagesViewed();
}
