/*
 * Builds HomeFixtures by mapping the team fixtures with the subscribed tags into match items,
 * keeping only the first. The match items passed in are stored beside it unchanged.
 */
package org.fensatro.app.features.main.home

import com.cysanix.notification.tags.core.domain.models.Tag
import com.cysanix.opta.rugbyunion.core.domain.Fixture
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.mappers.MatchItemMapper

/**
 * The pair holds the match items first and the raw fixtures second. If mapping yields an empty
 * list, the first HomeFixtures argument is null.
 */
private fun buildHomeFixtures(
    fixturesResult: Pair<List<MatchItem>, List<Fixture>>,
    subscribedTags: List<Tag>,
) = HomeViewModel.HomeFixtures(
    MatchItemMapper
        .mapMatchList(
            fixturesResult.second,
            subscribedTags
        )
        .firstOrNull(),
    fixturesResult.first
)

/**
 * The receiver form HomeViewModel calls: the match items with the team's fixtures beside them.
 */
internal fun List<MatchItem>.buildHomeFixtures(teamFixtures: List<Fixture>, subscribedTags: List<Tag>) =
    buildHomeFixtures(this to teamFixtures, subscribedTags)
