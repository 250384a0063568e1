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
        // Emits only after both sources emit. Matches are fetched once, so later emissions remap
        // the same list whenever the tags change; a failed fetch fails the flow.
        return combine(
            flow { emit(optaRepository.getMatches(teamId = teamId).await()) },
            tagsDataSource.getTags()
        ) { matches, tags ->
            MatchItemMapper.mapMatchList(
                list = matches,
                tags = tags
            )
        }
    }

    /**
     * Same pairing as getMatches, fetched by competition instead of by team.
     */
    fun getMatchesRounds(competitionIds: List<String>): Flow<MatchesRoundsItem> {
        return combine(
            flow { emit(optaRepository.getMatches(compIds = competitionIds).await()) },
            tagsDataSource.getTags()
        ) { matches, tags ->
            MatchItemMapper.mapMatchesRounds(
                list = matches,
                tags = tags
            )
        }
    }
}
