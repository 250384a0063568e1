/*
 * Shows one match in a card by handing the binding's bind extension the match, a venue flag and an
 * optional click listener. init reads the venue flag once from the MatchCard styleable, defaulting
 * to false. update passes that flag and the current listener on each call. A listener set after
 * update takes effect only on the next update.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import org.fensatro.app.R
import org.fensatro.app.databinding.MatchCardBinding
import org.fensatro.app.ui.binding.bind
import org.fensatro.app.ui.items.MatchItem

class MatchCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.matchCardStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    private val binding = MatchCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set only in init, so just XML attributes or the default style can change it.
     */
    private var venueVisibility: Boolean = false

    private var matchListener: ((MatchItem) -> Unit)? = null

    init {
        // With defStyleAttr defaulting to matchCardStyle, a theme can supply venueVisibility
        // without any XML attribute.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.MatchCard,
            defStyleAttr,
            0
        )
        try {
            venueVisibility = typedArray.getBoolean(R.styleable.MatchCard_venueVisibility, false)
        } finally {
            // Recycling in finally hands the TypedArray back even if reading it throws.
            typedArray.recycle()
        }
    }

    fun update(matchItem: MatchItem) {
        binding.bind(matchItem, venueVisibility, listener = matchListener)
    }

    fun setMatchListener(listener: (MatchItem) -> Unit) {
        matchListener = listener
    }
}

// The bind form update() calls, with the click listener named listener.
private fun MatchCardBinding.bind(item: MatchItem, isVenueVisible: Boolean, listener: ((MatchItem) -> Unit)?) =
    bind(item, isVenueVisible, onMatchClicked = listener)
