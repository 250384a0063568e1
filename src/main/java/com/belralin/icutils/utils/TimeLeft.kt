package com.belralin.icutils.utils

/**
 * Plain data class holding four integer counts, with generated equals and copy.
 */
data class TimeLeft(val days: Int, val hours: Int, val minutes: Int, val seconds: Int)
