/*
 * Loads manual sponsored poll blocks for the injected bridge client id and publishes them as
 * LiveData view state. Loading starts on construction and can be re-run; each run emits loading,
 * then success or error, and each emission replaces the polls field on the main dispatcher.
 */
package org.fensatro.app.features.main.polls

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.usecase.LoadPollBlocksUseCase
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.isError
import com.cysanix.network2.core.resource.isSuccess
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

class PollsMainViewModel @Inject constructor(
    private val loadPollBlocksUseCase: LoadPollBlocksUseCase,
    private val coroutineDispatchers: CoroutineDispatchers,
    @Named("bridgeClientId") private val bridgeId: String
) : ViewModel() {

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState
    /**
     * Never null, since _viewState starts with an empty ViewState.
     */
    private val currentViewState
        get() = requireNotNull(viewState.value)

    init {
        getPolls()
    }

    data class ViewState(val polls: Resource<List<ContentBlock.PollBlock>>? = null) {
        /**
         * True only for a success whose list is null or empty.
         */
        val isEmpty = polls.isSuccess && polls?.data.isNullOrEmpty()
        val isError = polls.isError
    }

    fun getPolls() {
        flow {
            emit(Resource.success(loadPollBlocksUseCase(bridgeId, BridgePollType.MANUAL_SPONSORED)))
        }
            .onStart {
                emit(Resource.loading(null))
            }
            .catch {
                // Placed after onStart and before onEach, so it wraps use case failures but not
                // state-update failures.
                emit(Resource.error(null, it))
            }
            .onEach {
                // LiveData's value setter must run on the main thread.
                withContext(coroutineDispatchers.main) {
                    _viewState.value = currentViewState.copy(polls = it)
                }
            }
            .launchIn(viewModelScope)
    }
}
