/*
 * Supplies a skeleton adapter for the grid, preparing the list's skeleton before reading the
 * params the adapter is built from.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.grid.MomentsWidgetsGridList

internal class GridListInitializer(
    private val list: MomentsWidgetsGridList
) : Function0<Any> {
    override fun invoke(): Any {
        MomentsWidgetsGridList.prepareSkeleton(list)
        return SkeletonGridAdapter(MomentsWidgetsGridList.getSkeletonParams(list))
    }
}
