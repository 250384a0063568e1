package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fills its width and crops from the top, so a tall team background keeps its
 * upper part in view at any height.
 */
class ImageScaleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        drawable?.let { d ->
            if (d.intrinsicWidth > 0) {
                val scale = (r - l).toFloat() / d.intrinsicWidth
                imageMatrix = imageMatrix.apply { setScale(scale, scale) }
            }
        }
        return super.setFrame(l, t, r, b)
    }
}
