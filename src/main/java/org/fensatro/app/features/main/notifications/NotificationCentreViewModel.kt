/*
 * Builds the notification preferences screen: a fixed list of alert toggles split by one header,
 * with each toggle's checked state taken from the device tags that TagsMediator exposes. The init
 * block maps every tags emission onto that list on the IO dispatcher, then writes the result into
 * the view state on the main thread. Toggling an alert writes one tag back through upsertTags in
 * the background and sends a tracking event at once. A failed write reaches the screen as a
 * one-off error event.
 */
package org.fensatro.app.features.main.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.getInt
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.notification.tags.core.data.TagsMediator
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackingEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.fensatro.app.R
import org.fensatro.app.utils.timberErrorHandler

class NotificationCentreViewModel @Inject constructor(
  private val tagsMediator: TagsMediator
) : DisposingViewModel() {

  /**
   * Starts with an empty item list, so the screen shows nothing until the first tags emission has
   * been mapped.
   */
  private val _viewState = MutableLiveData(ViewState())
  val viewState: LiveData<ViewState> = _viewState

  /**
   * Has no initial value and only ever receives the error event posted when a tag write fails.
   */
  private val _events = MutableLiveData<UIEvent<NotificationEvent>>()
  val events: LiveData<UIEvent<NotificationEvent>> = _events

  /**
   * Never null here, because _viewState is created with a value and is only assigned copies of it.
   */
  private val currentViewState: ViewState
    get() = requireNotNull(viewState.value)

  init {
    // List order is display order, and every alert starts unchecked. Each tagName is matched to
    // device tag names by exact, case-sensitive equality, so changing a spelling here unlinks the
    // toggle from its stored tag.
    val defaultItems = listOf(
        NotificationItem.Alert(
          text = R.string.notification_preferences_news_alert,
          tagName = "breakingnews",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_video_alert,
          tagName = "video",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_polls_alert,
          tagName = "pollsgames",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_fixtures_alert,
          tagName = "fixtures",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_3rd_party_alert,
          tagName = "thirdparties",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_tickets_alert,
          tagName = "ticketsmerchsubs",
          isChecked = false
        ),
        NotificationItem.Header(
          header = R.string.notification_preferences_match_header,
          description = R.string.notification_preferences_match_description
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_lineups_alert,
          tagName = "lineUpRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_kick_off_alert,
          tagName = "kickOffRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_state_alert,
          tagName = "stateRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_tries_alert,
          tagName = "tryRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_conversions_alert,
          tagName = "conversionRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_penalty_tries_alert,
          tagName = "penaltyTryRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_penalties_alert,
          tagName = "penaltyRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_drop_goals_alert,
          tagName = "dropGoalRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_cards_alert,
          tagName = "bookingRUAlert",
          isChecked = false
        ),
        NotificationItem.Alert(
          text = R.string.notification_preferences_substitution_alert,
          tagName = "substitutionRUAlert",
          isChecked = false
        )
    )

    // Collected in viewModelScope, so the mapping reruns for each new tags emission until the
    // ViewModel is cleared.
    tagsMediator.getTags()
        .map { tags ->
          // An alert is checked only when its matching device tag is set to true
          defaultItems.map {
            // Headers pass through untouched. For tags [video=true, fixtures=false], Video is
            // checked, Fixtures is unchecked, and alerts with no matching tag stay unchecked. If
            // two tags share a name, the first one wins.
            when (it) {
              is NotificationItem.Alert ->
                it.copy(isChecked = tags.firstOrNull { tag -> tag.name == it.tagName }?.value == true)
              else -> it
            }
          }
        }
        .flowOn(Dispatchers.IO + timberErrorHandler)
        .onEach { items ->
          withContext(Dispatchers.Main) {
            // LiveData.value must be set on the main thread, hence the context switch. copy keeps
            // any other ViewState fields.
            _viewState.value = currentViewState.copy(items = items)
          }
        }
        .launchIn(viewModelScope)
  }

  fun onAlertChanged(tagName: String, isChecked: Boolean) {
    // Runs on the IO coroutine when upsertTags throws, so it uses postValue instead of setting the
    // value directly.
    val exceptionHandler = CoroutineExceptionHandler { _, _ ->
      _events.postValue(UIEvent(NotificationEvent.UpdateNotificationErrorEvent))
    }

    val tag = DeviceTag(tagName, isChecked)

    // The method returns before the write finishes, and the tracking call below does not wait for
    // it, so tracking is sent even when the write fails.
    viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
      tagsMediator.upsertTags(listOf(tag))
    }

    // The label is the tag name, and the value is isChecked converted by getInt and then to
    // Double.
    ICTracker.trackingEventBus.sendTrackingEvent(
      TrackingEvent.Structured(
        category = "notifications",
        action = "button_pressed",
        label = tagName,
        value = isChecked.getInt().toDouble()
      )
    )
  }

  data class ViewState(
    val items: List<NotificationItem> = emptyList()
  )
}

// The getter form the alerts are read with.
private fun com.cysanix.notification.tags.core.data.TagsMediator.getTags() = tags
