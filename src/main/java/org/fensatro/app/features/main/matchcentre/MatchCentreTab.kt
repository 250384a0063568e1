/*
 * Defines the fixed set of match centre tabs, each a singleton that pairs a string resource for
 * its title with a lambda building that tab's fragment. Because the class is sealed, a when over
 * tabs can cover all six cases without an else branch.
 */
package org.fensatro.app.features.main.matchcentre

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import org.fensatro.app.R
import org.fensatro.app.features.main.matchcentre.commentary.MatchCentreCommentaryFragment
import org.fensatro.app.features.main.matchcentre.lineups.LineupFragment
import org.fensatro.app.features.main.matchcentre.overview.MatchCentreOverviewFragment
import org.fensatro.app.features.main.matchcentre.related.MatchCentreRelatedFragment
import org.fensatro.app.features.main.matchcentre.stats.StatsFragment
import org.fensatro.app.features.main.matchcentre.vote.VoteFragment

/**
 * Both values are deferred: titleRes is only a resource id to resolve against a context, and each
 * call to fragmentCreator runs newInstance again, so callers get a fresh fragment every time.
 */
sealed class MatchCentreTab(@StringRes val titleRes: Int, val fragmentCreator: () -> Fragment) {
    object Overview : MatchCentreTab(
        R.string.match_centre_overview_title,
        fragmentCreator = { MatchCentreOverviewFragment.newInstance() }
    )
    object Stats : MatchCentreTab(
        R.string.match_centre_stats_title,
        fragmentCreator = { StatsFragment.newInstance() }
    )
    object Commentary : MatchCentreTab(
        R.string.match_centre_commentary_title,
        fragmentCreator = { MatchCentreCommentaryFragment.newInstance() }
    )
    object Vote : MatchCentreTab(
        R.string.match_centre_vote_title,
        fragmentCreator = { VoteFragment.newInstance() }
    )
    object Lineups : MatchCentreTab(
        R.string.match_centre_line_ups_title,
        fragmentCreator = { LineupFragment.newInstance() }
    )
    object Related : MatchCentreTab(
        R.string.match_centre_related_title,
        fragmentCreator = { MatchCentreRelatedFragment.newInstance() }
    )
}
