/*
 * Backs the marketing preferences screen. It loads the client's contact preferences from the
 * profile repository off the UI thread and publishes them through viewState. Each toggle is
 * written straight back to the repository. When the user finishes, it records completion in
 * PrefsManager and sends the next navigation event, picking onboarding or auth events from the
 * isOnBoarding flag the caller passes.
 */
package org.fensatro.app.features.onboarding.marketing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.network2.core.resource.Resource
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Named
import org.fensatro.app.data.PrefsManager
import org.fensatro.app.ui.items.MarketingPreferenceItem
import org.fensatro.app.ui.mappers.MarketingPreferencesItemMapper
import org.fensatro.app.utils.AuthNavigationEvent
import org.fensatro.app.utils.Navigator
import org.fensatro.app.utils.OnBoardingNavigationEvent
import timber.log.Timber

/**
 * fsClientId is passed to every read and write of contact preferences, so all calls here act on
 * the same client.
 */
class MarketingPreferencesViewModel @Inject constructor(
    private val navigator: Navigator,
    private val profileRepository: ProfileRepository,
    private val prefsManager: PrefsManager,
    @Named("io") private val ioScheduler: Scheduler,
    @Named("ui") private val uiScheduler: Scheduler,
    @Named("fs_client_id") private val fsClientId: String
) : DisposingViewModel() {

    /**
     * resource stays null until a load succeeds. A failed load leaves it null because errors are
     * only logged.
     */
    private val _viewState = MutableLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Never null here, because _viewState is created with a value and is only ever assigned copies
     * of it.
     */
    private val currentViewState
        get() = requireNotNull(viewState.value)

    /**
     * The mapped items carry a preference and a hasBeenSet flag, and viewState keeps only the
     * preferences. Any item never set on the server then gets an explicit false written back. For
     * example, three items with one unset publish three preferences and send one
     * setContactPreferences(false) call.
     */
    fun loadData() {
        // Fetching and mapping run on the io scheduler, and the result is delivered on the ui
        // scheduler because assigning _viewState.value directly must happen on the main thread.
        profileRepository.getContactPreferences(fsClientId)
            .map(MarketingPreferencesItemMapper::mapClientContactPreferences)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { marketingPreferenceItems ->

                    val marketingPreferences = marketingPreferenceItems.map { it.preference }

                    _viewState.value = currentViewState.copy(
                        resource = Resource.success(marketingPreferences)
                    )

                    // Set defaults explicitly
                    marketingPreferenceItems
                        .filter { it.hasBeenSet.not() }
                        .forEach { selectMarketingPreference(it.preference, false) }
                }
            )
            .addTo(disposables)
    }

    /**
     * The write's only handling is error logging, and viewState is not updated afterwards. Both
     * subscribing and observing stay on the io scheduler since nothing here touches the UI.
     */
    fun selectMarketingPreference(marketingPreferenceItem: MarketingPreferenceItem, isChecked: Boolean) {
        profileRepository
            .setContactPreferences(isChecked, fsClientId, marketingPreferenceItem.id)
            .subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
            .subscribeBy(
                onError = { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * The same link becomes an onboarding or an auth navigation event depending on which flow
     * hosts the screen.
     */
    fun navigateToWebLink(isOnBoarding: Boolean, link: String) {
        if (isOnBoarding) {
            navigator.sendNavigationEvent(OnBoardingNavigationEvent.WebLink(link))
        } else {
            navigator.sendNavigationEvent(AuthNavigationEvent.WebLink(link))
        }
    }

    /**
     * The completion flag is stored before any navigation event is sent. Onboarding then continues
     * to team selection, while the auth flow receives Finish.
     */
    fun finishMarketingPreferences(isOnBoarding: Boolean) {
        prefsManager.marketingPreferencesFinished = true
        if (isOnBoarding) {
            navigator.sendNavigationEvent(OnBoardingNavigationEvent.SelectTeam)
        } else {
            navigator.sendNavigationEvent(AuthNavigationEvent.Finish)
        }
    }

    data class ViewState(
        val resource: Resource<List<MarketingPreferenceItem>>? = null
    )
}

// The name finishMarketingPreferences marks the step done under.
private var org.fensatro.app.data.PrefsManager.marketingPreferencesFinished: Boolean
    get() = isMarketingPreferencesFinished
    set(value) { isMarketingPreferencesFinished = value }
