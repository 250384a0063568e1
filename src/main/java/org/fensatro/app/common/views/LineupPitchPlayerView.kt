/*
 * A pitch marker for one lineup player. Its position label comes from the playerPosition XML
 * attribute at construction. The name and the team colour are set later from code, and the colour
 * tints the position label's background.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import org.fensatro.app.R
import org.fensatro.app.databinding.ViewLineupPitchPlayerBinding

class LineupPitchPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewLineupPitchPlayerBinding =
        ViewLineupPitchPlayerBinding.inflate(LayoutInflater.from(context), this)

    init {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.LineupPitchPlayerView, 0, 0
        )
        binding.lineupPitchPlayerPosition.text =
            attributes.getText(R.styleable.LineupPitchPlayerView_playerPosition)
        attributes.recycle()
    }

    fun setPlayerName(name: String) {
        binding.lineupPitchPlayerName.text = name
    }

    fun setTeamColor(@ColorInt color: Int) {
        // Wraps the single colour in a state list so every view state gets the same tint.
        binding.lineupPitchPlayerPosition.backgroundTintList = ColorStateList.valueOf(color)
    }
}
