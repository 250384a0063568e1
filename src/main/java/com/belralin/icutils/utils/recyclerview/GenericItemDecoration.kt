package com.belralin.icutils.utils.recyclerview

import android.graphics.Rect

class GenericItemDecoration(val padding: Rect) {

    /**
     * (h, v) sets left and right to h, and top and bottom to v.
     */
    constructor(horizontal: Int = 0, vertical: Int = 0
    ) : this(Rect(horizontal, vertical,
            horizontal, vertical))

    constructor(left: Int = 0, top: Int = 0, right: Int = 0,
        bottom: Int = 0
    ) : this(Rect(left, top, right, bottom))
}
