/*
 * Wraps one StoriesWidgetsGridList as a function of Context that ignores the context and returns
 * that same instance on every call.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList

/**
 * Provider for [StoriesWidgetsGridList].
 */
internal class StoriesWidgetsGridListProvider(private val gridList: StoriesWidgetsGridList) :
    (Context) -> StoriesWidgetsGridList {
    override fun invoke(context: Context): StoriesWidgetsGridList {
        return gridList
    }
}
