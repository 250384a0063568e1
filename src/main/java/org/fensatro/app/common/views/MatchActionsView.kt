/*
 * Shows the actions for one match and shows or hides them according to the match's status.
 * update() sends not-started and live matches through setupNotFinishedView, which makes the view
 * visible and sets the notifications button's text, icon and click handler from
 * notificationsEnabled; these two branches then hide the tickets button and its separator.
 * Finished matches hide the whole view. setMatchActionListener has to be called before the
 * notifications button is tapped, because the click handler reads the lateinit listener.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import org.fensatro.app.R
import org.fensatro.app.databinding.MatchActionsBinding
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MatchStatus
import android.widget.LinearLayout

class MatchActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.matchActionViewStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing `this` as the root attaches the inflated layout's views straight into this
     * LinearLayout.
     */
    private val binding = MatchActionsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only set through setMatchActionListener; a notifications click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var matchActionListener: (MatchItem, MatchAction) -> Unit

    fun update(matchItem: MatchItem) {
        when (matchItem.status) {
            is MatchStatus.NotStarted -> {
                setupNotFinishedView(matchItem)

                binding.matchActionTicketsSeparator.visibility = View.GONE
                binding.matchActionTickets.visibility = View.GONE
            }
            is MatchStatus.Live -> {
                setupNotFinishedView(matchItem)

                binding.matchActionTicketsSeparator.visibility = View.GONE
                binding.matchActionTickets.visibility = View.GONE
            }
            is MatchStatus.Finished -> {
                // Hides the whole view, tickets views included, instead of single buttons.
                visibility = View.GONE
            }
        }
    }

    private fun setupNotFinishedView(matchItem: MatchItem) {
        // A Finished update may have hidden this view earlier, so reusing it for an unfinished
        // match would leave it hidden without this line.
        visibility = View.VISIBLE

        val notifyAction = binding.matchActionNotifications as MaterialButton
        // The lambda captures this matchItem, so each update replaces the handler with one for the
        // latest item.
        notifyAction.setOnClickListener {
            matchActionListener(matchItem, MatchAction.Notifications)
        }
        if (matchItem.notificationsEnabled) {
            notifyAction.setText(R.string.match_action_notifications_on)
            notifyAction.icon =
                ContextCompat.getDrawable(notifyAction.context, R.drawable.ic_notifications_on)
        } else {
            notifyAction.setText(R.string.match_action_notifications_off)
            notifyAction.icon =
                ContextCompat.getDrawable(notifyAction.context, R.drawable.ic_notifications_off)
        }
    }

    fun setMatchActionListener(listener: (MatchItem, MatchAction) -> Unit) {
        matchActionListener = listener
    }
}
