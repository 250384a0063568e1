/*
 * Loads the match rounds of one competition, turns them into screen state, and answers user
 * actions on matches and notifications. loadData runs the mediator flow on the IO dispatcher,
 * debounces it and writes a new ViewState on the main thread, replacing any earlier load.
 * _viewState starts as an empty ViewState, and every update copies it, so requireValue relies on
 * it never being set to null. Tapping a notification writes a fixture tag in the background,
 * reports failures through events, shows the notifier prompt once, and sends a tracking event.
 */
package org.fensatro.app.features.main.matches.rounds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.CoroutineDispatchers
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.network2.core.resource.isSuccess
import com.cysanix.network2.core.resource.resourcesAllStatus
import com.cysanix.notification.tags.core.data.TagsMediator
import com.cysanix.notification.tags.core.data.models.createFixtureTag
import com.cysanix.notification.tags.core.domain.models.SportTagType
import com.cysanix.opta.rugbyunion.core.Competition
import com.cysanix.tracker2.ICTracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.common.tracking.MatchNotificationsTrackingEvent
import org.fensatro.app.data.OptaMediator
import org.fensatro.app.data.PrefsManager
import org.fensatro.app.features.main.notifications.NotificationEvent
import org.fensatro.app.ui.items.MatchItem
import org.fensatro.app.ui.items.MatchesRoundsItem
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.timberErrorHandler
import org.fensatro.app.utils.toResource

class MatchesRoundsViewModel @Inject constructor(
    private val navigator: Navigator,
    private val optaMediator: OptaMediator,
    private val tagsMediator: TagsMediator,
    private val prefsManager: PrefsManager,
    private val dispatcher: CoroutineDispatchers
) : DisposingViewModel() {

    /**
     * Holds the running collection so that a later loadData call can cancel it; otherwise two
     * loads could overwrite each other's state.
     */
    private var loadDataJob: Job? = null

    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    private val _events = MutableLiveData<UIEvent<NotificationEvent>>()
    val events: LiveData<UIEvent<NotificationEvent>> = _events

    fun loadData(
        pcbItems: Resource<Map<String, ContentBlock>>?,
        competition: Competition,
        initialLoad: Boolean
    ) {
        loadDataJob?.cancel()
        // Emissions less than 250 ms apart collapse to the last one, and flowOn moves only the
        // upstream onto IO, so the state write below switches to main, where LiveData.value must
        // be set.
        loadDataJob = optaMediator.getMatchesRounds(listOf(competition.id.toString()))
            .toResource()
            .debounce(250)
            .flowOn(dispatcher.io + timberErrorHandler)
            .onEach { fetchedItems ->
                withContext(dispatcher.main) {

                    // Only the first load scrolls to the next fixture, and the index stays null
                    // until data arrives; later reloads reset it to 0.
                    val listIndex = if (initialLoad) {
                        fetchedItems.data?.nextFixtureIndex()
                    } else 0

                    val update = viewState.requireValue().copy(
                        pcbItems = pcbItems,
                        matchesRounds = fetchedItems,
                        selectedCompetition = competition,
                        selectedRound = if (initialLoad || viewState.requireValue().selectedRound == null) {
                            fetchedItems.data?.currentRound
                        } else {
                            viewState.requireValue().selectedRound
                        },
                        fixtureListIndex = listIndex
                    )

                    _viewState.value = update
                }
            }.launchIn(viewModelScope)
    }

    fun onRoundSelected(round: String) {
        // Picking the round already shown returns early, so the list's scroll index is not reset
        // to 0.
        if (round == viewState.requireValue().selectedRound) return

        _viewState.value = viewState.requireValue().copy(
            selectedRound = round,
            fixtureListIndex = 0
        )
    }

    fun onMatchClicked(item: MatchItem) {
        navigator.sendNavigationEvent(
            MainNavigationEvent.Match(
                matchId = item.id.toLong(),
                matchItem = item
            )
        )
    }

    fun onNotificationsClicked(item: MatchItem) {
        // The coroutine below runs on IO, so the error is sent with postValue.
        val handler = CoroutineExceptionHandler { _, _ ->
            _events.postValue(UIEvent(NotificationEvent.UpdateNotificationErrorEvent))
        }

        // The fixture tag is cancelled one day after kick-off
        val cancelOnEpoch = item.status.startDateTime.plusDays(1)

        // Passing the opposite of notificationsEnabled toggles the setting: a match with alerts on
        // gets a tag with a false value.
        val tag = createFixtureTag(
            matchId = item.id,
            tagType = SportTagType.RUGBY_ELLIPSE,
            subscribed = !item.notificationsEnabled,
            cancelOnEpochSecond = cancelOnEpoch
        )
        // The prompt check runs only after upsertTags returns; if it throws, the handler posts the
        // error and the prompt is skipped.
        viewModelScope.launch(dispatcher.io + handler) {
            tagsMediator.upsertTags(listOf(tag))
            withContext(dispatcher.main) {
                // The flag is set right after the prompt is sent, so it appears on the first
                // successful toggle only.
                if (prefsManager.seenNotifierPrompt.not()) {
                    navigator.sendNavigationEvent(MainNavigationEvent.NotifierPromptEvent)
                    prefsManager.seenNotifierPrompt = true
                }
            }
        }

        // launch does not wait for the upsert, so tracking is sent even when the tag update later
        // fails.
        ICTracker.trackingEventBus.sendTrackingEvent(
            MatchNotificationsTrackingEvent(item)
        )
    }

    private fun LiveData<ViewState>.requireValue(): ViewState {
        // requireNotNull throws IllegalArgumentException on null.
        return requireNotNull(value)
    }

    data class ViewState(
        val matchesRounds: Resource<MatchesRoundsItem>? = null,
        val pcbItems: Resource<Map<String, ContentBlock>>? = null,
        val selectedRound: String? = null,
        val fixtureListIndex: Int? = null,
        val selectedCompetition: Competition? = null
    ) {
        /**
         * This is true only when both resources count as successful and neither holds any matches
         * or content blocks.
         */
        val isEmpty: Boolean
            get() = isSuccess(matchesRounds) &&
                    matchesRounds?.data?.matches.isNullOrEmpty() &&
                    isSuccess(pcbItems) && pcbItems?.data.isNullOrEmpty()

        val isError: Boolean
            get() = resourcesAllStatus(ResourceStatus.ERROR, matchesRounds, pcbItems)
    }

}

// The forms onMatchClicked and onNotificationsClicked build, under their first names.
private fun MainNavigationEvent.Companion.Match(matchId: Long, matchItem: MatchItem?) = MainNavigationEvent.Match(matchId, matchExtras = matchItem)

/**
 * This maps the arguments onto createFixtureTag's fixtureId, type, value and expiry parameters.
 */
private fun createFixtureTag(matchId: String, tagType: SportTagType, subscribed: Boolean, cancelOnEpochSecond: java.time.LocalDateTime) =
    createFixtureTag(fixtureId = matchId, type = tagType, value = subscribed, expiry = cancelOnEpochSecond)
