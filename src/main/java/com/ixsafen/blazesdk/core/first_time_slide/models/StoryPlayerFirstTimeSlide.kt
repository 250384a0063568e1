package com.ixsafen.blazesdk.core.first_time_slide.models

import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import kotlinx.parcelize.Parcelize

/** A first-time slide as its view shows it: title, helping text, instructions and the CTA that closes it. */
interface PlayerFirstTimeSlide : Parcelable {
    val title: PlayerFirstTimeSlideText?
    val helpingText: PlayerFirstTimeSlideText?
    val forwardNavigationCta: PlayerFirstTimeSlideCta
    val instructionList: List<PlayerFirstTimeSlideInstruction>
}

/** A text of the slide. [textSize] in sp. */
@Parcelize
data class PlayerFirstTimeSlideText(
    var text: String,
    var textSize: Int = 16,
    @ColorRes var textColorResId: Int = android.R.color.white,
    @FontRes var fontResId: Int? = null,
) : Parcelable

/** The button that closes the slide. */
@Parcelize
data class PlayerFirstTimeSlideCta(
    var title: String = "Got it",
    @ColorInt var backgroundColor: Int = Color.WHITE,
    @ColorInt var textColor: Int = Color.BLACK,
    var cornerRadius: Float = 8f,
) : Parcelable

/** One gesture the slide explains. */
@Parcelize
data class PlayerFirstTimeSlideInstruction(
    var header: PlayerFirstTimeSlideText,
    var description: PlayerFirstTimeSlideText,
) : Parcelable

/** The stories player's four gestures, in the order the slide lists them. */
@Parcelize
data class StoryPlayerFirstTimeSlideInstructions(
    var firstTimeSlideSwipeLeftInstruction: PlayerFirstTimeSlideInstruction = PlayerFirstTimeSlideInstruction(
        PlayerFirstTimeSlideText("Swipe left"), PlayerFirstTimeSlideText("Next story", 14),
    ),
    var firstTimeSlideSwipeRightInstruction: PlayerFirstTimeSlideInstruction = PlayerFirstTimeSlideInstruction(
        PlayerFirstTimeSlideText("Swipe right"), PlayerFirstTimeSlideText("Previous story", 14),
    ),
    var firstTimeSlideTapLeftInstruction: PlayerFirstTimeSlideInstruction = PlayerFirstTimeSlideInstruction(
        PlayerFirstTimeSlideText("Tap left"), PlayerFirstTimeSlideText("Previous page", 14),
    ),
    var firstTimeSlideTapRightInstruction: PlayerFirstTimeSlideInstruction = PlayerFirstTimeSlideInstruction(
        PlayerFirstTimeSlideText("Tap right"), PlayerFirstTimeSlideText("Next page", 14),
    ),
) : Parcelable {
    fun toList() = listOf(
        firstTimeSlideSwipeLeftInstruction, firstTimeSlideSwipeRightInstruction,
        firstTimeSlideTapLeftInstruction, firstTimeSlideTapRightInstruction,
    )
}

/** The slide that explains the stories player the first time it opens; shown only when active. */
@Parcelize
data class StoryPlayerFirstTimeSlide(
    var isActive: Boolean = true,
    override var forwardNavigationCta: PlayerFirstTimeSlideCta = PlayerFirstTimeSlideCta(),
    var delayInMilliseconds: Int = 0,
    override var helpingText: PlayerFirstTimeSlideText? = PlayerFirstTimeSlideText("How to watch stories", 14),
    override var title: PlayerFirstTimeSlideText? = PlayerFirstTimeSlideText("Welcome to stories", 22),
    var instructions: StoryPlayerFirstTimeSlideInstructions = StoryPlayerFirstTimeSlideInstructions(),
) : PlayerFirstTimeSlide {
    override val instructionList: List<PlayerFirstTimeSlideInstruction> get() = instructions.toList()

    /** Whether the slide is shown, under the name the players read. */
    val show: Boolean get() = isActive
}
