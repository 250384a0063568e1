package com.ixsafen.blazesdk.core.first_time_slide.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixsafen.blazesdk.FirstTimeSlideAdapter
import com.ixsafen.blazesdk.FirstTimeSlideState
import com.ixsafen.blazesdk.FirstTimeSlideViewInflater
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideText
import com.ixsafen.blazesdk.core.ui.BlazeTextView
import com.ixsafen.blazesdk.setTypefaceFromResource
import com.ixsafen.blazesdk.toSlideItem

/**
 * The slide over the player that explains its gestures the first time it opens: a title, a
 * helping text, one line per gesture and a button that closes it.
 */
internal class FirstTimeSlideCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = FirstTimeSlideViewInflater(context, this)()
    private val adapter = FirstTimeSlideAdapter()

    init {
        binding.itemsRV.layoutManager = LinearLayoutManager(context)
        binding.itemsRV.adapter = adapter
        // The slide takes every touch, so the player under it is not tapped through it.
        isClickable = true
    }

    /** Shows [state]'s slide; a null slide leaves the view as it is. */
    fun setState(state: FirstTimeSlideState) {
        val slide = state.slide ?: return
        binding.mainTitle.applyText(slide.title)
        binding.subtitle.applyText(slide.helpingText)
        with(binding.ctaButton) {
            text = slide.forwardNavigationCta.title
            setCardBackgroundColor(slide.forwardNavigationCta.backgroundColor)
            setTextColor(slide.forwardNavigationCta.textColor)
            radius = slide.forwardNavigationCta.cornerRadius
        }
        adapter.submitList(slide.instructionList.mapIndexed { index, instruction -> instruction.toSlideItem(index) })
    }

    /** The same, under the name the moments screen calls. */
    fun bind(state: FirstTimeSlideState) = setState(state)

    /** [onClick] runs when the slide's button is tapped. */
    fun setOnFirstTimeSlideCtaClicked(onClick: () -> Unit) {
        binding.ctaButton.setOnClickListener { onClick() }
    }

    private fun BlazeTextView.applyText(text: PlayerFirstTimeSlideText?) {
        this.text = text?.text
        text ?: return
        setTextSize(TypedValue.COMPLEX_UNIT_SP, text.textSize.toFloat())
        setTextColor(context.getColor(text.textColorResId))
        setTypefaceFromResource(text.fontResId, fallback = Typeface.DEFAULT)
    }
}
