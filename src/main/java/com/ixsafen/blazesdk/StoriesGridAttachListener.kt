/*
 * Defers StoriesWidgetsGridList setup until the view is attached to a window, then hands all of
 * the captured settings to setupWidget. The listener removes itself first, so later reattachments
 * do not run setup again.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.widgets.grid.StoriesWidgetsGridList
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

/**
 * Holds every setupWidget argument until attachment. The delegate may be null.
 */
internal class StoriesGridAttachListener(
    private val view: View,
    private val gridList: StoriesWidgetsGridList,
    private val theme: BlazeStoryTheme,
    private val dataSourceType: BlazeDataSourceType,
    private val cachingLevel: CachingLevel,
    private val cacheKey: String,
    private val delegate: BlazeWidgetDelegate?,
    private val isEnabled: Boolean,
    private val extras: Map<String, Any?>,
    private val callback: () -> Unit
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        gridList.setupWidget(
            theme = theme,
            dataSourceType = dataSourceType,
            cachingLevel = cachingLevel,
            cacheKey = cacheKey,
            delegate = delegate,
            isEnabled = isEnabled,
            extras = extras,
            callback = callback,
        )
    }

    /**
     * Detaching needs no action, because setup has either run already or is still waiting for the
     * first attach.
     */
    override fun onViewDetachedFromWindow(v: View) {}
}
