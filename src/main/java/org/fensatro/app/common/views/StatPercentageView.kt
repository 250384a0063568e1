/*
 * A compound view that shows one statistic as left and right values, a title and a two-part
 * background bar split at a guideline. The opacity of each half is read once from XML attributes
 * at construction. After that, each update() call sets the text, moves the guideline by the item's
 * proportion and colours the two halves.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import org.fensatro.app.R
import org.fensatro.app.databinding.ViewStatPercentageBinding
import org.fensatro.app.features.main.matchcentre.stats.StatsAdapter

class StatPercentageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated into this view, so its children become this view's children.
     */
    private val binding = ViewStatPercentageBinding.inflate(LayoutInflater.from(context), this)

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StatPercentageView,
            defStyleAttr,
            0
        )

        try {
            // If an attribute is missing, that half defaults to 1.0f, which is fully opaque.
            binding.leftBackground.alpha = typedArray.getFloat(R.styleable.StatPercentageView_leftSideBackgroundOpacity, 1.0f)
            binding.rightBackground.alpha = typedArray.getFloat(R.styleable.StatPercentageView_rightSideBackgroundOpacity, 1.0f)
        } finally {
            // Recycling happens in finally, so the TypedArray is released even if reading an
            // attribute throws.
            typedArray.recycle()
        }
    }

    fun update(
        statItem: StatsAdapter.Item.StatItem,
        @ColorRes progressColor: Int,
        @ColorRes totalColor: Int
    ) {
        binding.leftValue.text = statItem.leftValue
        binding.rightValue.text = statItem.rightValue
        binding.statTitle.setText(statItem.titleRes)
        // The proportion is used directly as the guideline percent, so 0.6 puts the split at 60%
        // along the layout.
        binding.statGuideline.setGuidelinePercent(statItem.proportion)
        // Both colour arguments are colour resource IDs that are resolved through the context, not
        // packed colour ints.
        binding.leftBackground.setBackgroundColor(ContextCompat.getColor(context, progressColor))
        binding.rightBackground.setBackgroundColor(ContextCompat.getColor(context, totalColor))
    }
}
