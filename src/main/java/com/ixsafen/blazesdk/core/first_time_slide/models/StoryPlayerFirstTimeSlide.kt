package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The slide that explains the stories player the first time it opens; shown only when active. */
@Parcelize
data class StoryPlayerFirstTimeSlide(
    var isActive: Boolean = true,
) : Parcelable
