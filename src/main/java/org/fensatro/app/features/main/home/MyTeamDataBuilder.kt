/*
 * Assembles the my-team view state; the team is always wrapped as a success, while articles,
 * rankings and fixtures pass through in whatever state they already hold.
 */
package org.fensatro.app.features.main.home

import com.cysanix.network2.core.resource.Resource

import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MediaItem
import org.fensatro.app.ui.items.RankingItem
import org.fensatro.app.ui.items.TeamItem

internal fun buildMyTeamData(
    teamItem: TeamItem,
    articles: Resource<List<MediaItem.ArticleItem>>,
    rankings: Resource<List<RankingItem>>,
    fixtures: Resource<List<MatchItem>>
) =
    HomeViewModel.ViewState.MyTeamData(
        Resource.success(teamItem),
        articles,
        rankings,
        fixtures
    )
