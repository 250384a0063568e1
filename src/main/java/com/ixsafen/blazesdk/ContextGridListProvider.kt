/*
 * Function object that ignores the given Context and always returns the grid list it was built
 * with.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

internal class ContextGridListProvider(
    val gridList: MomentsWidgetsGridList,
) : (Context) -> MomentsWidgetsGridList {
    override fun invoke(context: Context): MomentsWidgetsGridList = gridList
}
