/*
 * Delays loading a moments row until its view is attached to a window. When that happens it passes
 * the theme, data source, caching level, delegate, style overrides and callback it holds to the
 * row list's load in one call.
 */
package com.ixsafen.blazesdk

import android.view.View
import com.ixsafen.blazesdk.core.base_classes.models.BlazeMomentTheme
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetDelegate
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType

private class MomentsRowAttachListener(
    private val targetView: View,
    private val rowList: MomentsWidgetsRowList,
    private val theme: BlazeMomentTheme,
    private val type: BlazeDataSourceType,
    private val level: CachingLevel,
    private val id: String?,
    private val refresh: Boolean,
    private val widgetDelegate: BlazeWidgetDelegate?,
    private val styleOverrides: Map<String, BlazeWidgetStyle>?,
    private val callback: (() -> Unit)?,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // The listener removes itself before loading, so load runs on the first attach only and
        // not again after the view detaches and reattaches. It is removed from targetView, which
        // should be the view it was added to.
        targetView.removeOnAttachStateChangeListener(/* listener = */ this)
        this.rowList.load(
            theme = theme,
            type = type,
            levelOverride = level,
            velocidExtensionsPayload = id,
            refreshOnUserChanged = refresh,
            widgetDelegate = widgetDelegate,
            styleOverrides = styleOverrides,
            callback = callback
        )
    }

    /**
     * Detaching needs no action, because loading only depends on the first attach.
     */
    override fun onViewDetachedFromWindow(view: View) {
    }
}
