/*
 * Holds the match screen's state: three fixed competitions, the chosen one, and content blocks
 * fetched by three tags. Creating the view model starts the fetch. getFilters and
 * onCompetitionSelected read and replace a single LiveData value, always through copies.
 */
package org.fensatro.app.features.main.matches

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import com.cysanix.opta.rugbyunion.core.Competition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx2.asFlow

import org.fensatro.app.common.Filter
import org.fensatro.app.data.BridgeMediator
import org.fensatro.app.utils.timberErrorHandler

import javax.inject.Inject

class MatchesViewModel @Inject constructor(
    private val bridgeMediator: BridgeMediator
) : ViewModel() {

    data class ViewState(
        val competitionList: List<Competition> = listOf(
            Competition.URC, Competition.CHAMPIONS_CUP, Competition.CHALLENGE_CUP
        ),
        val selectedCompetition: Competition? = null,
        val pcbItems: Resource<Map<String, ContentBlock>>? = null
    )

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Never null, because _viewState starts with a ViewState and every update writes a copy of the
     * current one.
     */
    private val currentViewState: ViewState
        get() = requireNotNull(viewState.value)

    init {
        loadData()
    }

    fun getFilters(): List<Filter> {
        return currentViewState.competitionList
            .map {
                // Before the first fetch result arrives, selectedCompetition is null, so no filter
                // is marked; after it arrives, the URC filter is.
                val isSelected = it == currentViewState.selectedCompetition
                Filter(
                    id = it.id.toString(),
                    title = it.competitionName,
                    isSelected = isSelected
                )
            }
    }

    // Each PCB emission resets the selection to URC and stores the new content blocks.
    private fun loadData() {
        // The outer launch only sets up the collection; launchIn runs it in viewModelScope, so it
        // stops when the view model is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            bridgeMediator.getPCB(listOf(PCB1_TAG, PCB2_TAG, PCB3_TAG))
                .asFlow()
                .flowOn(Dispatchers.IO + timberErrorHandler)
                .onEach { pcbResource ->
                    withContext(Dispatchers.Main){
                        // The copy keeps competitionList. Every emission, even a repeated one,
                        // overwrites a competition the user picked.
                        _viewState.value = currentViewState.copy(
                            selectedCompetition = Competition.URC,
                            pcbItems = pcbResource
                        )
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun onCompetitionSelected(competitionId: Int) {
        val competition = Competition.fromId(competitionId)

        // An unknown id, for which fromId gives null, leaves the state as it is. Picking the
        // already selected competition also skips the write, so observers are not notified again.
        if (competition != null && competition != currentViewState.selectedCompetition) {
            _viewState.value = currentViewState.copy(
                selectedCompetition = competition
            )
        }
    }

    companion object {
        const val PCB1_TAG = "gameCentre1"
        const val PCB2_TAG = "gameCentre2"
        const val PCB3_TAG = "gameCentre3"
    }
}

// The Filter form the competition filters build, with the shown name as title.
private fun Filter(id: String, title: String?, isSelected: Boolean) = Filter(id = id, name = title, isSelected = isSelected)
