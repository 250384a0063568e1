/*
 * Custom view that inflates its countdown layout into itself and shows a remaining duration as
 * days, hours, minutes and seconds.
 */
package com.cysanix.fs.common.ui.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.cysanix.fs.common.ui.databinding.LayoutCountdownBarBinding

import java.util.concurrent.TimeUnit

class CountdownBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutCountdownBarBinding = LayoutCountdownBarBinding.inflate(
        LayoutInflater.from(context), this, true)

    /**
     * Each larger unit is subtracted before the next is taken, so each field holds only its
     * remainder. For example, 90,061,000 ms gives 01 days, 01 hours, 01 minutes and 01 seconds,
     * and leftover milliseconds are dropped.
     */
    fun setTimeRemaining(millis: Long) {
        var remaining = millis

        val days = TimeUnit.MILLISECONDS.toDays(remaining)
        remaining -= TimeUnit.DAYS.toMillis(days)
        val hours = TimeUnit.MILLISECONDS.toHours(remaining)
        remaining -= TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remaining)
        remaining -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remaining)

        // %02d sets only a minimum width, so a count of 100 or more days prints three or more
        // digits.
        binding.countdownDays.text = String.format("%02d", days)
        binding.countdownHours.text = String.format("%02d", hours)
        binding.countdownMinutes.text = String.format("%02d", minutes)
        binding.countdownSeconds.text = String.format("%02d", seconds)
    }

}
