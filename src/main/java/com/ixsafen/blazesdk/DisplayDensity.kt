package com.ixsafen.blazesdk

import android.content.Context

/** [dp] in pixels of this context's display. */
internal fun Context.applyDisplayDensity(dp: Float): Float = dp * resources.displayMetrics.density
