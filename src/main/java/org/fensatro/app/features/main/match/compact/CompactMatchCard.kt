/*
 * Draws one match as a card with team colour strips, crest images, a date line, a status badge and
 * a score. update is the entry point: it installs a click handler that passes the item to the
 * listener from setMatchListener and paints both teams. handleStatus then picks the badge and
 * score text from the sealed MatchStatus. The card is reused by a list, and every status branch
 * writes the badge text, both badge colours and the score, so nothing carries over from an earlier
 * match.
 */
package org.fensatro.app.features.main.match.compact

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.load
import java.time.format.DateTimeFormatter
import org.fensatro.app.R
import org.fensatro.app.databinding.CompactMatchCardBinding
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MatchStatus

class CompactMatchCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.matchCardStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the inflated views directly to this card.
     */
    private val binding = CompactMatchCardBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Read only when the card is tapped; a tap before setMatchListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var matchListener: (MatchItem) -> Unit

    init {
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.MatchCard, defStyleAttr, 0)
            .recycle()
    }

    fun update(matchItem: MatchItem) {
        val leftTeamColor = ContextCompat.getColor(context, matchItem.leftTeam.colorRes)
        val rightTeamColor = ContextCompat.getColor(context, matchItem.rightTeam.colorRes)

        // The handler captures this matchItem, so each update replaces the previous handler and a
        // recycled card reports its current match.
        setOnClickListener {
            matchListener.invoke(matchItem)
        }

        binding.leftTeamColor.setBackgroundColor(leftTeamColor)
        binding.rightTeamColor.setBackgroundColor(rightTeamColor)

        binding.leftTeamIcon.load(
            imageModel = matchItem.leftTeam.defaultImage,
            placeholderModel = ImageModel.Local.Resource(R.drawable.ic_team_placeholder)
        )

        binding.rightTeamIcon.load(
            imageModel = matchItem.rightTeam.defaultImage,
            placeholderModel = ImageModel.Local.Resource(R.drawable.ic_team_placeholder)
        )

        handleStatus(matchItem.status)
    }

    private fun handleStatus(status: MatchStatus) {
        // dateText is set for every status; in the default locale the pattern gives a short
        // weekday, the day number and a short month.
        val formatter = DateTimeFormatter.ofPattern("EEE d MMM")
        binding.dateText.text = status.startDateTime.format(formatter)

        // Only Live and Finished show a real score through compact_match_card_score; not-started
        // and postponed matches get fixed strings instead.
        when (status) {
            is MatchStatus.NotStarted -> {
                if (status.isPostponed) {
                    updatePostponed(status)
                } else {
                    updateNotStarted(status)
                }
            }
            is MatchStatus.Live -> {
                if (status.isHalfTime) {
                    updateHalfTime(status)
                } else {
                    updateLive(status)
                }

                binding.scoreText.text = resources.getString(
                    R.string.compact_match_card_score,
                    status.leftScore,
                    status.rightScore
                )
            }
            is MatchStatus.Finished -> {
                updateFinished(status)

                // Finished badges reuse the white-on-turquoise look of not-started ones,
                // overwriting any live colour left on a recycled card.
                binding.timeText.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setBackgroundColor(ContextCompat.getColor(context, R.color.turquoise))
                }

                binding.scoreText.text = resources.getString(
                    R.string.compact_match_card_score,
                    status.leftScore,
                    status.rightScore
                )
            }
        }
    }

    private fun updateNotStarted(status: MatchStatus.NotStarted) {
        // Shows a 24-hour kick-off time, so a 7:05 pm start reads 19:05.
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        binding.timeText.text = status.startDateTime.format(formatter)

        binding.timeText.apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackground(ContextCompat.getDrawable(context, R.color.turquoise))
        }

        binding.scoreText.text = resources.getString(R.string.compact_match_card_not_started_score)
    }

    private fun updatePostponed(status: MatchStatus.NotStarted) {
        binding.timeText.apply {
            text = resources.getString(R.string.match_card_postponed_score)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundColor(ContextCompat.getColor(context, R.color.turquoise))
        }

        binding.scoreText.text = resources.getString(R.string.compact_match_card_postponed_score)
    }

    private fun updateLive(status: MatchStatus.Live) {
        binding.timeText.apply {
            // currentTime is formatted into compact_match_card_live_time, and the live badge
            // colour sets it apart from the turquoise states.
            text = resources.getString(R.string.compact_match_card_live_time, status.currentTime)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackgroundColor(ContextCompat.getColor(context, R.color.matchCardLiveTime))
        }
    }

    private fun updateHalfTime(status: MatchStatus.Live) {
        binding.timeText.apply {
            text = resources.getString(R.string.compact_match_card_half_time)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setBackground(ContextCompat.getDrawable(context, R.color.matchCardLiveTime))
        }
    }

    private fun updateFinished(status: MatchStatus.Finished) {
        // Abandoned matches show the abandoned label in the badge; the score still appears, set by
        // handleStatus after this returns.
        binding.timeText.text = if (status.isAbandoned) resources.getString(R.string.match_card_abandoned_score) else resources.getString(R.string.compact_match_card_finished_time)
    }

    /**
     * Must run before the first tap; MatchViewHolder.bind calls it ahead of update.
     */
    fun setMatchListener(listener: (MatchItem) -> Unit) {
        matchListener = listener
    }
}

// The load form the crests are loaded with, the crest's address as imageModel.
private fun android.widget.ImageView.load(imageModel: String?, placeholderModel: ImageModel.Local) = load(imageModel, placeholder = placeholderModel)
