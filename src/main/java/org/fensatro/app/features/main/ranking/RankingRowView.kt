/*
 * Draws one row of a ranking table, showing either the column labels or one team's standing. Its
 * XML attributes are read once in init: they choose between a team icon and team text, and set the
 * text appearance of each column. Each call to update then picks the mode: a null item writes the
 * header labels, and a non-null item writes the team's position, image, name and statistics.
 */
package org.fensatro.app.features.main.ranking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cysanix.network2.image.loader.load
import org.fensatro.app.R
import org.fensatro.app.databinding.RankingRowViewBinding
import org.fensatro.app.ui.items.RankingItem

class RankingRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate adds the bound views directly into this LinearLayout.
     */
    private val binding = RankingRowViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Both appearance attributes fall back to resource id 0 when they are not set.
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.RankingRow, defStyleAttr, 0
        ).apply {
            try {
                val showTeamIcon =
                    getBoolean(R.styleable.RankingRow_rankingRowShowTeamIcon, false)
                val textAppearance =
                    getResourceId(R.styleable.RankingRow_rankingRowTextAppearance, 0)
                val boldTextAppearance =
                    getResourceId(R.styleable.RankingRow_rankingRowTextBoldAppearance, 0)

                // In icon mode the position keeps its default appearance; otherwise it takes the
                // bold one, which pointsText always uses.
                if (!showTeamIcon) {
                    binding.positionText.setTextAppearance(boldTextAppearance)
                }
                // Icon mode hides teamText and shows teamIcon, and text mode does the reverse, so
                // exactly one of them is visible.
                binding.teamText.apply {
                    visibility = if (showTeamIcon) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    setTextAppearance(textAppearance)
                }
                binding.teamIcon.visibility = if (showTeamIcon) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.playedText.setTextAppearance(textAppearance)
                binding.winsText.setTextAppearance(textAppearance)
                binding.drawsText.setTextAppearance(textAppearance)
                binding.losesText.setTextAppearance(textAppearance)
                binding.pointsDiffText.setTextAppearance(textAppearance)
                binding.pointsText.setTextAppearance(boldTextAppearance)
            } finally {
                // recycle runs in finally, so the TypedArray is released even if a read throws.
                recycle()
            }
        }
    }

    fun update(rankingItem: RankingItem?) {
        if (rankingItem != null) {
            setupRanking(rankingItem)
        } else {
            setupHeader()
        }
    }

    private fun setupHeader() {
        binding.positionText.setText(R.string.ranking_row_position_label)
        // The header clears teamName and leaves teamIcon as it was.
        binding.teamName.text = null
        binding.playedText.setText(R.string.ranking_row_played_label)
        binding.winsText.setText(R.string.ranking_row_wins_label)
        binding.drawsText.setText(R.string.ranking_row_draws_label)
        binding.losesText.setText(R.string.ranking_row_loses_label)
        binding.pointsDiffText.setText(R.string.ranking_row_points_diff_label)
        binding.pointsText.setText(R.string.ranking_row_points_label)
    }

    private fun setupRanking(rankingItem: RankingItem) {
        binding.positionText.text = rankingItem.position.toString()

        // The image is loaded even in text mode, where teamIcon is hidden.
        binding.teamIcon.load(rankingItem.team.defaultImage)
        binding.teamName.text = rankingItem.team.name

        binding.playedText.text = rankingItem.played.toString()
        binding.winsText.text = rankingItem.wins.toString()
        binding.drawsText.text = rankingItem.draws.toString()
        binding.losesText.text = rankingItem.loses.toString()
        binding.pointsDiffText.text = rankingItem.pointsDiff.toString()
        binding.pointsText.text = rankingItem.points.toString()
    }
}
