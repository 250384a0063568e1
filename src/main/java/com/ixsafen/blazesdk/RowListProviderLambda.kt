/*
 * Ignores the context it is given and returns, on every call, the same row list captured at
 * construction.
 */
package com.ixsafen.blazesdk

import android.content.Context

import com.ixsafen.blazesdk.features.moments.widgets.row.MomentsWidgetsRowList

internal class RowListProviderLambda(
    private val list: MomentsWidgetsRowList,
) : Function1<Context, MomentsWidgetsRowList> {
    override fun invoke(context: Context): MomentsWidgetsRowList = list
}
