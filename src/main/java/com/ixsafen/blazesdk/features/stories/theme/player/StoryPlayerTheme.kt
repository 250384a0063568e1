package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.ConvertibleThemeParcelable
import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlide
import kotlinx.parcelize.Parcelize

/** Call-to-action button of a story page. */
@Parcelize
data class StoryPlayerItemCtaTheme(
    @FontRes var fontResId: Int? = null,
    var cornerRadius: Float = 8f,
    @ColorInt var textColor: Int? = null,
    @ColorInt var backgroundColor: Int? = null,
    var textSize: Float = 14f,
) : Parcelable

/** Theme of the stories player. */
@Parcelize
data class StoryPlayerTheme(
    @ColorInt var backgroundColor: Int = Color.BLACK,
    var cta: StoryPlayerItemCtaTheme? = StoryPlayerItemCtaTheme(),
    var firstTimeSlide: StoryPlayerFirstTimeSlide? = StoryPlayerFirstTimeSlide(),
    var shouldShowCloseButtonForAds: Boolean = false,
    var storyPlayerProgressBar: StoryPlayerProgressBar? = StoryPlayerProgressBar(),
) : ConvertibleThemeParcelable() {
    override fun applyThemeValuesConversion(context: Context) {}
}
