/*
 * Joins a one-time fixture fetch from the Opta repository with the live stream of notification
 * tags and maps both into UI items. Each fetch runs inside a cold flow, so every collector starts
 * its own request. combine emits only after both sources have produced a value. Every new tag list
 * then re-maps the same fetched fixtures. The private extensions below adapt argument names to the
 * mapper and repository.
 */
package org.fensatro.app.data

import com.cysanix.notification.tags.core.domain.TagsDataSource
import com.cysanix.opta.rugbyunion.core.data.OptaRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.await
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MatchesRoundsItem
import org.fensatro.app.ui.mappers.MatchItemMapper

class OptaMediator @Inject constructor(
    private val optaRepository: OptaRepository,
    private val tagsDataSource: TagsDataSource
) {
    fun getMatches(teamId: String): Flow<List<MatchItem>> {
        // The awaited Rx result becomes a single emission, and an error from the fetch ends the
        // flow with that exception.
        return combine(
            flow { emit(optaRepository.getMatches(teamId = teamId).await()) },
            tagsDataSource.getTags()
        ) { matches, tags ->
            MatchItemMapper.mapMatchList(
                matchList = matches,
                tags = tags
            )
        }
    }

    fun getMatchesRounds(competitionIds: List<String>): Flow<MatchesRoundsItem> {
        return combine(
            flow { emit(optaRepository.getMatches(competitionIds = competitionIds).await()) },
            tagsDataSource.getTags()
        ) { matches, tags ->
            MatchItemMapper.mapMatchesRounds(
                matchList = matches,
                tags = tags
            )
        }
    }
}

// The forms the fixtures are fetched and mapped with, under their first names.
private fun MatchItemMapper.mapMatchList(matchList: List<com.cysanix.opta.rugbyunion.core.domain.Fixture>, tags: List<com.cysanix.notification.tags.core.domain.models.Tag>) =
    mapMatchList(list = matchList, tags = tags)

private fun MatchItemMapper.mapMatchesRounds(matchList: List<com.cysanix.opta.rugbyunion.core.domain.Fixture>, tags: List<com.cysanix.notification.tags.core.domain.models.Tag>) =
    mapMatchesRounds(list = matchList, tags = tags)

/**
 * This lets callers pass competitionIds while the repository's own parameter is named compIds.
 */
private fun com.cysanix.opta.rugbyunion.core.data.OptaRepository.getMatches(competitionIds: List<String>) = getMatches(compIds = competitionIds)
