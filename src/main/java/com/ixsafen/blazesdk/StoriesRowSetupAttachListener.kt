/*
 * Defers StoriesWidgetsRowList.setupWidget until a view is attached to a window, holding every
 * setup argument, including the loadWidget callback, until then.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

class StoriesRowSetupAttachListener(
    val view: View,
    val rowList: StoriesWidgetsRowList,
    val theme: BlazeStoryTheme?,
    val dataSourceType: BlazeDataSourceType,
    val storiesCachingLevel: CachingLevel,
    val widgetId: String,
    val widgetDelegate: BlazeWidgetDelegate?,
    val autoRefresh: Boolean,
    val customParams: Map<String, Any?>,
    val loadWidget: () -> Unit
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removing itself from the stored view first means that later detach and reattach cycles
        // on that view do not call setupWidget again.
        this.view.removeOnAttachStateChangeListener(this)
        rowList.setupWidget(theme, dataSourceType, storiesCachingLevel, widgetId, widgetDelegate, autoRefresh, customParams, loadWidget)
    }

    /**
     * Detaching does nothing, so a view detached before its first attach still waits for the next
     * attach to run setup.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
