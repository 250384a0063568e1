/*
 * Holds one Rect of per-side item padding, built either from a horizontal and a vertical value or
 * from four separate sides.
 */
package com.belralin.icutils.utils.recyclerview

import android.graphics.Rect

class GenericItemDecoration(val padding: Rect) {

    constructor(horizontalPadding: Int = 0, verticalPadding: Int = 0
    ) : this(Rect(horizontalPadding, verticalPadding,
            horizontalPadding, verticalPadding))

    constructor(leftPadding: Int = 0, topPadding: Int = 0, rightPadding: Int = 0,
        bottomPadding: Int = 0
    ) : this(Rect(leftPadding, topPadding, rightPadding, bottomPadding))
}
