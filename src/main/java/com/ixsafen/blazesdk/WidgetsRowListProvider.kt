/*
 * A function that ignores the Context it is given and returns the StoriesWidgetsRowList it was
 * built with.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList

internal class WidgetsRowListProvider(private val widgetsRowList: StoriesWidgetsRowList) :
    Function1<Context, StoriesWidgetsRowList> {
    override fun invoke(context: Context): StoriesWidgetsRowList {
        return widgetsRowList
    }
}
