/*
 * Fills a match card's child views from one MatchItem, either in the standard or the extended card
 * layout. Both public bind functions call the same private binders in the same order, and each
 * binder writes one child view. The match status decides the content of the score boxes and the
 * time label, and it also decides their tints and whether they are visible. The notification
 * button and the sponsor strip are driven by the caller's flags and callbacks and by the item's
 * broadcaster list.
 */
package org.fensatro.app.ui.binding

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.belralin.icutils.utils.dpToPx
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.load
import java.time.format.DateTimeFormatter
import org.fensatro.app.R
import org.fensatro.app.databinding.ExtendedMatchCardBinding
import org.fensatro.app.databinding.MatchCardBinding
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MatchStatus

/**
 * Binds every child of the standard card. The notifications view must be a MaterialButton at
 * runtime, because the cast throws ClassCastException otherwise. The defaults hide the venue and
 * the notification button and leave the card unclickable.
 */
fun MatchCardBinding.bind(
    item: MatchItem,
    isVenueVisible: Boolean = false,
    isNotificationsButtonVisible: Boolean = false,
    onMatchClicked: ((MatchItem) -> Unit)? = null,
    onNotificationsClicked: ((MatchItem) -> Unit)? = null
) {
    root.bindRoot(item, onMatchClicked)
    leftTeamColor.bindLeftTeamColor(item)
    rightTeamColor.bindRightTeamColor(item)
    leftTeamIcon.bindLeftTeamIcon(item)
    rightTeamIcon.bindRightTeamIcon(item)
    leftTeamName.bindLeftTeamName(item)
    rightTeamName.bindRightTeamName(item)
    venue.bindVenue(item, isVenueVisible)
    (notificationsButton as MaterialButton).bindNotificationButtons(item, isNotificationsButtonVisible, onNotificationsClicked)
    leftTeamScore.bindLeftTeamScore(item)
    rightTeamScore.bindRightTeamScore(item)
    time.bindTime(item)
    sponsorLayout.bindSponsor(item)
}

/**
 * Runs the same steps as the MatchCardBinding version on the extended layout, which exposes the
 * same child names, so a change to one sequence belongs in both.
 */
fun ExtendedMatchCardBinding.bind(
    item: MatchItem,
    isVenueVisible: Boolean = false,
    isNotificationsButtonVisible: Boolean = false,
    onMatchClicked: ((MatchItem) -> Unit)? = null,
    onNotificationsClicked: ((MatchItem) -> Unit)? = null
) {
    root.bindRoot(item, onMatchClicked)
    leftTeamColor.bindLeftTeamColor(item)
    rightTeamColor.bindRightTeamColor(item)
    leftTeamIcon.bindLeftTeamIcon(item)
    rightTeamIcon.bindRightTeamIcon(item)
    leftTeamName.bindLeftTeamName(item)
    rightTeamName.bindRightTeamName(item)
    venue.bindVenue(item, isVenueVisible)
    (notificationsButton as MaterialButton).bindNotificationButtons(item, isNotificationsButtonVisible, onNotificationsClicked)
    leftTeamScore.bindLeftTeamScore(item)
    rightTeamScore.bindRightTeamScore(item)
    time.bindTime(item)
    sponsorLayout.bindSponsor(item)
}

/**
 * With a callback, the listener captures this exact item. Without one, the card is made disabled
 * and unfocusable so that it neither reacts to taps nor takes keyboard focus.
 */
private fun View.bindRoot(item: MatchItem, onMatchClicked: ((MatchItem) -> Unit)?) {
    if (onMatchClicked != null) {
        setOnClickListener { onMatchClicked.invoke(item) }
        isEnabled = true
        isFocusable = true
    } else {
        isEnabled = false
        isFocusable = false
    }
}

/**
 * colorRes is a colour resource id, and ContextCompat resolves it to an ARGB value through the
 * view's own context.
 */
private fun View.bindLeftTeamColor(item: MatchItem) {
    setBackgroundColor(ContextCompat.getColor(context, item.leftTeam.colorRes))
}

private fun View.bindRightTeamColor(item: MatchItem) {
    setBackgroundColor(ContextCompat.getColor(context, item.rightTeam.colorRes))
}

/**
 * The local ic_team_placeholder drawable is passed to load as the alternate image model alongside
 * the team's default image.
 */
private fun ImageView.bindLeftTeamIcon(item: MatchItem) {
    load(
        item.leftTeam.defaultImage,
        ImageModel.Local.Resource(R.drawable.ic_team_placeholder)
    )
}

private fun ImageView.bindRightTeamIcon(item: MatchItem) {
    load(
        item.rightTeam.defaultImage,
        ImageModel.Local.Resource(R.drawable.ic_team_placeholder)
    )
}

private fun TextView.bindLeftTeamName(item: MatchItem) {
    text = item.leftTeam.name
}

private fun TextView.bindRightTeamName(item: MatchItem) {
    text = item.rightTeam.name
}

/**
 * GONE removes the venue from the layout entirely rather than leaving an empty gap. The text is
 * still assigned while the venue is hidden.
 */
private fun TextView.bindVenue(item: MatchItem, isVenueVisible: Boolean) {
    text = item.venue
    visibility = if (isVenueVisible) View.VISIBLE else View.GONE
}

private fun MaterialButton.bindNotificationButtons(
    item: MatchItem,
    isNotificationsButtonVisible: Boolean,
    onNotificationsClicked: ((MatchItem) -> Unit)?
) {
    // Visibility is set first and then read back, so the icon, the label and the listener are only
    // assigned when the button is shown.
    visibility = if (isNotificationsButtonVisible) View.VISIBLE else View.GONE

    if (visibility == View.VISIBLE) {
        // The icon and the label both follow notificationsEnabled, so true gives the enabled icon
        // with the notifications-on text.
        icon = if (item.notificationsEnabled) {
            ContextCompat.getDrawable(context, R.drawable.ic_notifications_enabled)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_notifications_disabled)
        }
        setText(if (item.notificationsEnabled) R.string.match_action_notifications_on else R.string.match_action_notifications_off)

        // The callback is safe-called, so a visible button with a null callback does nothing when
        // tapped.
        setOnClickListener { onNotificationsClicked?.invoke(item) }
    }
}

/**
 * The left box shows the kick-off time before a match starts. For example, an unpostponed match
 * starting at 19:45 shows "19:45" on the not-started background. Live and finished matches show
 * the left score on the score background instead.
 */
private fun TextView.bindLeftTeamScore(item: MatchItem) {
    when (val status = item.status) {
        is MatchStatus.NotStarted -> {
            if (status.isPostponed) {
                setText(R.string.match_card_postponed_score)
            } else {
                background = ContextCompat.getDrawable(context,
                    R.drawable.match_card_not_started_time_background)
                text = status.startDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
            }

            // This deep_stale tint applies to both the postponed case and the scheduled case.
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.deep_stale))
        }
        is MatchStatus.Live -> {
            background = ContextCompat.getDrawable(context,
                R.drawable.background_urc_match_score_left)
            // The tint has to be cleared because the NotStarted branch tints this same view.
            // Without clearing it, the score background would stay deep_stale once the match goes
            // live.
            backgroundTintList = null
            text = status.leftScore.toString()
        }
        is MatchStatus.Finished -> {
            background = ContextCompat.getDrawable(context,
                R.drawable.background_urc_match_score_left)
            backgroundTintList = null

            if (status.isAbandoned) {
                setText(R.string.match_card_abandoned_score)
            } else {
                text = status.leftScore.toString()
            }
        }
    }
}

/**
 * The Live and Finished branches set VISIBLE explicitly, because an earlier NotStarted bind may
 * have left this view GONE.
 */
private fun TextView.bindRightTeamScore(item: MatchItem) {
    when (val status = item.status) {
        is MatchStatus.NotStarted -> {
            // Only a postponed match shows a right-hand score box before kick-off
            visibility = if (status.isPostponed) {
                setText(R.string.match_card_postponed_score)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        is MatchStatus.Live -> {
            text = status.rightScore.toString()
            visibility = View.VISIBLE
        }
        is MatchStatus.Finished -> {
            visibility = View.VISIBLE

            if (status.isAbandoned) {
                setText(R.string.match_card_abandoned_score)
            } else {
                text = status.rightScore.toString()
            }
        }
    }
}

/**
 * Before kick-off, the label shows the date in the "EEE d MMM" pattern, for example "Sat 3 May",
 * using the default locale. While live, it shows red with either half time or the running clock.
 * Once finished, it shows a fixed status string.
 */
private fun TextView.bindTime(item: MatchItem) {
    when (val status = item.status) {
        is MatchStatus.NotStarted -> {
            if (status.isPostponed) {
                setText(R.string.match_card_postponed_time)
            } else {
                text = status.startDateTime.format(DateTimeFormatter.ofPattern("EEE d MMM"))
            }

            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.turquoise))
        }
        is MatchStatus.Live -> {
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.live_red))

            if (status.isHalfTime) {
                setText(R.string.match_card_half_time)
            } else {
                // currentTime is the format argument of match_card_live_time. In extra time, the
                // extra-time label is appended after a single space.
                val liveTime = resources.getString(R.string.match_card_live_time, status.currentTime)

                text = if (status.isExtraTime) {
                    "$liveTime ${resources.getString(R.string.match_card_extra_time)}"
                } else {
                    liveTime
                }
            }
        }
        is MatchStatus.Finished -> {
            setText(
                when {
                    // The branches are checked in order, so a status that is both abandoned and
                    // cancelled shows the abandoned text.
                    status.isAbandoned -> R.string.match_card_abandoned_time
                    status.isCancelled -> R.string.match_card_cancelled_time
                    else -> R.string.match_card_finished_time
                }
            )

            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.turquoise))
        }
    }
}

private fun LinearLayout.bindSponsor(item: MatchItem) {
    // Clearing the strip first keeps repeated binds from piling up crests.
    removeAllViews()

    item.broadcasters.forEach { broadcaster ->
        ImageView(context).apply {
            id = View.generateViewId()
            // A width of 0 with weight 1 splits the row evenly, so three broadcasters each get a
            // third of the width left after margins. Each crest is 28dp tall.
            layoutParams = LinearLayout.LayoutParams(
                0,
                dpToPx(28)
            ).apply {
                marginEnd = dpToPx(8)
                weight = 1f
            }

            // The broadcaster value fills the format argument of the crest URL string, and
            // placeholder_shape serves as the alternate image model.
            load(resources.getString(R.string.match_card_sponsor_crest_url, broadcaster), ImageModel.Local.Resource(R.drawable.placeholder_shape))
            // Adds the crest to the enclosing LinearLayout
            addView(this)
        }
    }
}
