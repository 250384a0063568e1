/*
 * Counts down to a target date and shows days, hours, minutes and seconds as two-digit values,
 * each in its own animated switcher. `countdownToDate` stores the target and starts a one-second
 * tick on the main thread; each tick splits the remaining seconds across the four setters. Each
 * setter changes its text only when its value differs from the cached one, so a slide animation
 * runs only for the fields that moved. Detaching disposes the tick, and attaching again restarts
 * it from the stored target, recomputing the remaining time from the current clock.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import org.fensatro.app.R
import org.fensatro.app.databinding.ViewCountdownBinding

class CountdownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCountdownBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the running tick; it is disposed before being replaced and when the view is detached.
     */
    private var subscription: Disposable? = null
    /**
     * Kept so `onAttachedToWindow` can restart the countdown after a detach.
     */
    private var targetDate: LocalDateTime? = null
    /**
     * -1 never equals a computed value, which is always 0 or more, so the first tick always sets
     * the text.
     */
    private var days = -1
    private var hours = -1
    private var minutes = -1
    private var seconds = -1

    init {
        initTextSwitchers()
    }

    //region Setters

    private fun setDays(value: Int) {
        // Skipping an unchanged value stops the switcher from animating the same number every
        // second.
        if (value != days) {
            binding.overviewCountdownDay.setText(String.format("%02d", value))
            days = value
        }
    }

    private fun setHours(value: Int) {
        if (value != hours) {
            binding.overviewCountdownHrs.setText(String.format("%02d", value))
            hours = value
        }
    }

    private fun setMinutes(value: Int) {
        if (value != minutes) {
            binding.overviewCountdownMin.setText(String.format("%02d", value))
            minutes = value
        }
    }

    private fun setSeconds(value: Int) {
        if (value != seconds) {
            binding.overviewCountdownSec.setText(String.format("%02d", value))
            seconds = value
        }
    }

    //endregion

    private fun initTextSwitchers() {
        arrayOf(
            binding.overviewCountdownDay,
            binding.overviewCountdownHrs,
            binding.overviewCountdownMin,
            binding.overviewCountdownSec
        ).forEach {
            it.apply {
                setInAnimation(context, R.anim.slide_in_up)
                setOutAnimation(context, R.anim.slide_out_up)
                // The factory builds each child view that the switcher flips between, so all four
                // fields share this text style and centering.
                setFactory {
                    TextView(context).apply {
                        TextViewCompat.setTextAppearance(this, R.style.LargeTitle)
                        minEms = 2
                        gravity = Gravity.CENTER
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Nothing happens if no target has been set yet.
        targetDate?.let { countdownToDate(it) }
    }

    override fun onDetachedFromWindow() {
        // Disposing before `super` stops ticks from writing into a detached view.
        subscription?.dispose()
        super.onDetachedFromWindow()
    }

    fun countdownToDate(date: LocalDateTime) {
        targetDate = date
        if (date.isAfter(LocalDateTime.now())) {
            // Remaining whole seconds; for example, 1 day 2 h 3 min 4 s ahead gives 93784.
            val countDownValue = Duration.between(LocalDateTime.now(), date).seconds
            // Disposing first keeps an earlier call's tick from also writing to the fields.
            subscription?.dispose()
            // With no initial delay, the first value appears at once; each tick subtracts the
            // ticks elapsed, and `takeUntil` emits the final 0 and then completes.
            subscription = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map { countDownValue - it }
                .takeUntil { it <= 0 }
                .subscribe {
                    // For 93784: 93784/86400 = 1 day, 93784/3600 = 26 and 26 % 24 = 2 h, 93784/60
                    // = 1563 and 1563 % 60 = 3 min, and 93784 % 60 = 4 s. Days are not capped, so
                    // 100 or more shows three digits.
                    setDays((it / 60 / 60 / 24).toInt())
                    setHours((it / 60 / 60 % 24).toInt())
                    setMinutes((it / 60 % 60).toInt())
                    setSeconds((it % 60).toInt())
                }
        } else {
            // The target is now or past: any tick is stopped and all four fields show "00", again
            // on every reattach, since `targetDate` stays set.
            subscription?.dispose()
            binding.overviewCountdownDay.setText("00")
            binding.overviewCountdownHrs.setText("00")
            binding.overviewCountdownMin.setText("00")
            binding.overviewCountdownSec.setText("00")
        }
    }
}
