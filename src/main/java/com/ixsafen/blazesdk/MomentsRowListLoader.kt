/*
 * Loads the moments widget row list, then wraps its rowList in a new SkeletonRowAdapter for the
 * caller.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList

internal class MomentsRowListLoader(
    private val rowList: MomentsWidgetsRowList
) : () -> SkeletonRowAdapter {
    override fun invoke(): SkeletonRowAdapter {
        rowList.load()
        return SkeletonRowAdapter(rowList.rowList)
    }
}
