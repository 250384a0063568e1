package com.ixsafen.blazesdk.features.stories.theme.player

import android.os.Parcelable
import androidx.annotation.ColorInt
import kotlinx.parcelize.Parcelize

/** Colours of the page progress bars at the top of the stories player; null keeps the default. */
@Parcelize
data class StoryPlayerProgressBar(
    @ColorInt var progressColor: Int? = null,
    @ColorInt var backgroundColor: Int? = null,
) : Parcelable
