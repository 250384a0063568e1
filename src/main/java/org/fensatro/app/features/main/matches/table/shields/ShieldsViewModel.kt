/*
 * Loads a competition's shields table together with the user's selected favourite team and
 * publishes both as one view state. loadData zips the two Single requests, wraps the pair as a
 * Resource with debounced loading, runs it on the io scheduler and delivers results on the ui
 * scheduler. Each emission replaces the table and team fields of the current state, and the
 * subscription is added to the inherited disposables.
 */
package org.fensatro.app.features.main.matches.table.shields

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.asOptional
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.debounceLoadingResponse
import com.cysanix.network2.core.resource.toResource
import com.cysanix.network2.core.resource.transformData
import com.cysanix.opta.rugbyunion.core.data.OptaRepository
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import org.fensatro.app.ui.items.TableItem
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.ui.mappers.FavouriteTeamItemMapper
import org.fensatro.app.ui.mappers.RankingItemMapper
import timber.log.Timber

class ShieldsViewModel @Inject constructor(
    private val optaRepository: OptaRepository,
    private val profileRepository: ProfileRepository,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    @Named("fs_client_id") private val fsClientId: String
) : DisposingViewModel() {
    /**
     * Starts with an empty ViewState so that requireNotNull in currentViewState holds.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState
    private val currentViewState: ViewState
        get() = requireNotNull(viewState.value)

    data class ViewState(
        val tableList: Resource<List<TableItem>>? = null,
        val teamItem: TeamItem? = null
    )

    fun loadData(competitionId: Int) {

        // Shields for competition 1068 are requested under id 2101.
        val mappedCompetitionId = if (competitionId == 1068) 2101 else competitionId

        // Picks the first option marked selected and maps it, passing the possibly null result
        // through asOptional so the zip still receives a value.
        val favouriteTeamSubject = profileRepository.getFavouriteTeamOptions(fsClientId)
            .map {
                it.firstOrNull { item -> item.selected }
                    ?.let { value -> FavouriteTeamItemMapper.mapFavouriteTeam(value) }.asOptional()
            }

        val tableSubject = optaRepository.getShields(mappedCompetitionId)
            .map { RankingItemMapper.mapTableList(it) }

        // Emits only when both requests succeed; a failure in either fails the pair.
        val dataZip = Singles.zip(
            tableSubject, favouriteTeamSubject
        )

        // tableList keeps the Resource status while taking its data from the pair's first item;
        // teamItem stays null until data arrives.
        dataZip.toResource()
            .debounceLoadingResponse()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onNext = { response ->
                    _viewState.value = currentViewState.copy(
                        tableList = response.transformData { it?.first },
                        teamItem = response.data?.second?.value
                    )
                },
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }
}
