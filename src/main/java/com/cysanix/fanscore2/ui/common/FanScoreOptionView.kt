/*
 * Shows one answer option: a crest image loaded for the option's id, or a text label for the DRAW
 * and NO TRY ids, plus a ring image and result icon chosen from status and active. Setting option,
 * status or active calls draw, which rebuilds the whole visual state and reinstalls the click
 * listener. init only inflates the layout, so nothing is drawn and no click listener exists until
 * one of those three properties is set.
 */
package com.cysanix.fanscore2.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fs.predictor.domain.question.QuestionOption
import com.cysanix.network.core.ICNetwork

class FanScoreOptionView :
    LinearLayout {
    /**
     * In draw, SELECTED shows the selected ring (locked variant when inactive), CORRECT and
     * INCORRECT show their ring plus a result icon, ANSWER shows the correct ring without an icon,
     * and BLANK shows the plain or locked ring.
     */
    enum class OptionStatus {
        SELECTED, CORRECT, INCORRECT, BLANK, ANSWER
    }

    /**
     * Invoked on a tap only if active is true at the moment of the click.
     */
    var callback: (() -> Unit)? = null
    var option: QuestionOption? = null
        set(value) {
            field = value
            draw()
        }
    var status: OptionStatus = OptionStatus.BLANK
        set(value) {
            field = value
            draw()
        }
    var active: Boolean = true
        set(value) {
            field = value
            draw()
        }

    /**
     * JvmName avoids a JVM signature clash with the property setter; Java callers use callbackTo,
     * and the three setters below follow the same pattern.
     */
    @JvmName("callbackTo")
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    @JvmName("optionTo")
    fun setOption(option: QuestionOption?) {
        this.option = option
    }

    @JvmName("statusTo")
    fun setStatus(status: OptionStatus) {
        this.status = status
    }

    @JvmName("activeTo")
    fun setActive(active: Boolean) {
        this.active = active
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        init(attributeSet)
    }

    constructor(context: Context, attr: AttributeSet, other: Int) : super(
        context,
        attr,
        other
    ) {
        init(attr)
    }

    private fun init(attr: AttributeSet?) {
        inflate(context, R.layout.layout_fanscore_option, this)
    }

    private fun draw() {
        // The crest is requested for any non-null id, including DRAW and NO TRY, where it is
        // hidden just below. The id is substituted into the configured crestUrl format string.
        option?.id?.let {
            ICNetwork.imageLoader
                .load(String.format(FanScore.config.crestUrl, it))
                .placeholder(R.drawable.fanscore_placeholder_crest)
                .into(findViewById<ImageView>(R.id.fanscore_option_crest))
        }

        // These two ids replace the crest with the option's label text.
        if (option?.id == "DRAW" || option?.id == "NO TRY") {
            findViewById<TextView>(R.id.fanscore_option_draw).text = option?.label
            findViewById<ImageView>(R.id.fanscore_option_crest).visibility = View.GONE
            findViewById<TextView>(R.id.fanscore_option_draw).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.fanscore_option_crest).visibility = View.VISIBLE
            findViewById<TextView>(R.id.fanscore_option_draw).visibility = View.GONE
        }

        when (status) {
            OptionStatus.SELECTED -> {
                // active picks between the normal and the locked selected ring.
                if (active) {
                    findViewById<ImageView>(R.id.fanscore_option_selected).setImageResource(R.drawable.fanscore_option_circle_selected)
                    findViewById<ImageView>(R.id.fanscore_option_selected).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.fanscore_option_selected).setImageResource(R.drawable.fanscore_option_circle_selected_locked)
                    findViewById<ImageView>(R.id.fanscore_option_selected).visibility = View.VISIBLE
                }
                // Clears a result icon left by an earlier CORRECT or INCORRECT state, since the
                // same view is redrawn in place.
                findViewById<ImageView>(R.id.fanscore_option_result_icon).setImageDrawable(null)
            }

            OptionStatus.CORRECT -> {
                findViewById<ImageView>(R.id.fanscore_option_selected).setImageResource(R.drawable.fanscore_option_circle_correct)
                findViewById<ImageView>(R.id.fanscore_option_selected).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.fanscore_option_result_icon).setImageResource(R.drawable.fanscore_ic_correct)
            }

            OptionStatus.INCORRECT -> {
                findViewById<ImageView>(R.id.fanscore_option_selected).setImageResource(R.drawable.fanscore_option_circle_incorrect)
                findViewById<ImageView>(R.id.fanscore_option_selected).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.fanscore_option_result_icon).setImageResource(R.drawable.fanscore_ic_incorrect)
            }

            OptionStatus.ANSWER -> {
                findViewById<ImageView>(R.id.fanscore_option_selected).setImageResource(R.drawable.fanscore_option_circle_correct)
                findViewById<ImageView>(R.id.fanscore_option_selected).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.fanscore_option_result_icon).setImageDrawable(null)
            }

            OptionStatus.BLANK -> {
                // In the active case only the ring image changes; the ring view keeps whatever
                // visibility it had.
                if (active) {
                    findViewById<ImageView>(R.id.fanscore_option_selected).setImageResource(R.drawable.fanscore_option_circle)
                } else {
                    findViewById<ImageView>(R.id.fanscore_option_selected).setImageResource(R.drawable.fanscore_option_circle_locked)
                    findViewById<ImageView>(R.id.fanscore_option_selected).visibility = View.VISIBLE
                }
                findViewById<ImageView>(R.id.fanscore_option_result_icon).setImageDrawable(null)

            }
        }

        // Each draw replaces the previous listener. Because the listener checks active at click
        // time, setting active to false blocks taps at once.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (active) {
                    callback?.invoke()
                }
            }

        })
    }
}
