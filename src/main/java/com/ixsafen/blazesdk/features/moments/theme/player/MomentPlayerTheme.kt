package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import com.ixsafen.blazesdk.ConvertibleThemeParcelable
import kotlinx.parcelize.Parcelize

/** Call-to-action button of a moment. */
@Parcelize
data class MomentPlayerItemCtaTheme(
    @FontRes var fontResId: Int? = null,
    var cornerRadius: Float = 8f,
    @ColorInt var textColor: Int? = null,
    @ColorInt var backgroundColor: Int? = null,
    var textSize: Float = 14f,
) : Parcelable

/** The slide that shows a first-time user how to use the moments player. */
@Parcelize
data class MomentPlayerFirstTimeSlide(
    var show: Boolean = true,
) : Parcelable

/** Theme of the moments player. */
@Parcelize
data class MomentPlayerTheme(
    @ColorInt var backgroundColor: Int = Color.BLACK,
    var cta: MomentPlayerItemCtaTheme? = MomentPlayerItemCtaTheme(),
    var shouldShowCloseButtonForAds: Boolean = false,
    var firstTimeSlide: MomentPlayerFirstTimeSlide? = MomentPlayerFirstTimeSlide(),
) : ConvertibleThemeParcelable() {
    override fun applyThemeValuesConversion(context: Context) {}
}
