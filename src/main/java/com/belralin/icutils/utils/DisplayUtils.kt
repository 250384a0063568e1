package com.belralin.icutils.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to pixels with the screen's density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()
