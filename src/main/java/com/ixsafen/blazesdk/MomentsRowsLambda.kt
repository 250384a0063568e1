/*
 * Prepares the rows of a StoriesWidgetsRowList and returns them wrapped in MomentsRowsResult,
 * calling prepareRows before getRows.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.widgets.row.StoriesWidgetsRowList
import kotlin.jvm.internal.Lambda

class MomentsRowsLambda(val list: StoriesWidgetsRowList) :
    Lambda<MomentsRowsResult>(0),
    Function0<MomentsRowsResult> {
    override fun invoke(): MomentsRowsResult {
        StoriesWidgetsRowList.prepareRows(list)
        return MomentsRowsResult(StoriesWidgetsRowList.getRows(list))
    }
}
