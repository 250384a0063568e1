/*
 * Backs the "more" screen by forwarding navigation events to the Navigator and loading the
 * sponsored content block for the moreMenu tag. Each result is published through a LiveData view
 * state, which always holds a non-null ViewState.
 */
package org.fensatro.app.features.main.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.transformData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import org.fensatro.app.data.BridgeMediator
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import timber.log.Timber

class MoreViewModel @Inject constructor(
        private val navigator: Navigator,
        private val bridgeMediator: BridgeMediator,
        @Named("io") private val ioScheduler: Scheduler,
        @Named("ui") private val uiScheduler: Scheduler
) : DisposingViewModel() {

    companion object {
        /**
         * Passed to getPCB as the only tag in the request list.
         */
        const val PCB_SPONSOR_TAG = "moreMenu"
    }

    data class ViewState (
            val pcb: Resource<ContentBlock>? = null
    )

    /**
     * Seeded with an empty ViewState so that currentViewState's requireNotNull does not throw
     * before the first result arrives.
     */
    private val _viewState = MutableLiveData<ViewState>().apply {
        value = ViewState()
    }

    val viewState: LiveData<ViewState> = _viewState

    private val currentViewState: ViewState
        get() = requireNotNull(viewState.value)

    fun sendNavigationEvent(event: MainNavigationEvent) {
        navigator.sendNavigationEvent(event)
    }

    /**
     * Each call opens a new subscription, so calling it twice leaves two streams writing pcb. The
     * request runs on the io scheduler, and results are set on the ui scheduler. Errors are only
     * logged and leave the last pcb in place. The subscription is kept in the disposables.
     */
    fun loadPCB() {
        bridgeMediator.getPCB(listOf(PCB_SPONSOR_TAG))
                // Keep only the first content block of the result
                .map { it.transformData { pcb -> pcb?.entries?.firstOrNull()?.value } }
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribeBy(
                        onError = Timber::e,
                        onNext = { resource ->
                            _viewState.value = currentViewState.copy(
                                    pcb = resource
                            )
                        }
                )
                .addTo(disposables)
    }
}
