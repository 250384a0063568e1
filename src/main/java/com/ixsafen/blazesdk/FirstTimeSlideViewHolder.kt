/*
 * Binds one FirstTimeSlideModel to its row views: the background, the header and description text,
 * their size and colour, and then each one's font with Typeface.DEFAULT as the fallback.
 */
package com.ixsafen.blazesdk

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView

internal class FirstTimeSlideViewHolder(private val binding: FirstTimeSlideItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: FirstTimeSlideModel) {
        binding.backgroundView.setBackgroundResource(item.backgroundRes)

        binding.header.text = item.header.text
        // TextView.textSize is set in sp, so a model size of 16 renders as 16sp.
        binding.header.textSize = item.header.textSize.toFloat()
        binding.description.text = item.description.text
        binding.description.textSize = item.description.textSize.toFloat()
        // getColor resolves a colour resource id to a colour int, so textColorResId must name a
        // colour resource, or the call throws.
        binding.header.setTextColor(binding.rootView.context.getColor(item.header.textColorResId))
        binding.description.setTextColor(binding.rootView.context.getColor(item.description.textColorResId))
        // The fallback typeface is used when fontRes gives no font.
        binding.description.setTypefaceFromResource(
            fontRes = item.description.fontResId,
            fallbackTypeface = Typeface.DEFAULT
        )
        binding.header.setTypefaceFromResource(
            fontRes = item.header.fontResId,
            fallbackTypeface = Typeface.DEFAULT
        )
    }
}

/** The font or [fallbackTypeface], under the argument name the slides pass. */
internal fun android.widget.TextView.setTypefaceFromResource(fontRes: Int?, fallbackTypeface: Typeface) =
    setTypefaceFromResource(fontRes, fallback = fallbackTypeface)
