/*
 * Turns a request to play stream content into view-state updates. One overload first fetches a
 * token through the given auth provider and then passes it to the other overload, which looks up
 * the session and can also be called directly. Both calls run on the io scheduler and deliver
 * their results on the ui scheduler. Each outcome replaces the single LiveData state with a copy
 * that carries one new event, and every subscription is added to the inherited disposables.
 */
package com.cysanix.video.stream.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belralin.icutils.utils.DisposingViewModel
import com.belralin.icutils.utils.mutableLiveData
import com.belralin.icutils.utils.ui.UIEvent
import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.TokenType
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.video.stream.core.data.main.MainStreamContract
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.net.UnknownHostException

internal class StreamNewFlowViewModel(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : DisposingViewModel() {

    /**
     * The state starts with every event null, so the copy calls below always find a non-null state
     * and keep the fields they do not set.
     */
    private val _viewState: MutableLiveData<StreamNewFlowViewState> = mutableLiveData(StreamNewFlowViewState())
    val viewState
        get() = _viewState as LiveData<StreamNewFlowViewState>

    fun getKSession(
        optaId: String,
        entryId: String,
        video: Boolean,
        authProvider: ICAuthProvider,
        videoId: String? = null,
        videoTitle: String? = null
    ) {
        ICAuth.getToken(authProvider)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    if (it is UnknownHostException) {
                        // Only a failed host lookup is shown as a plain error.
                        _viewState.value = viewState.value?.copy(error = UIEvent(it))
                    } else {
                        // Every other token failure is treated as the user lacking a subscription.
                        _viewState.value =
                            viewState.value?.copy(subscriptionRequired = UIEvent(true))
                    }
                },
                onSuccess = {
                    getKSession(optaId, it, entryId, video, videoId, videoTitle)
                }
            )
            .addTo(disposables)
    }

    /**
     * Token-based entry point; the provider overload ends here with the token it received.
     */
    fun getKSession(
        optaId: String,
        jwt: String?,
        entryId: String,
        video: Boolean,
        videoId: String? = null,
        videoTitle: String? = null
    ) {
        // A null jwt is sent as an empty string, always with the JWT token type.
        ICStreamVideo.sessionRepository.getSession(
            optaId,
            entryId,
            jwt.orEmpty(),
            TokenType.JWT
        ).subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(
                onError = {
                    if (it is MainStreamContract.StreamInvalidSubscriptionException) {
                        // The repository's own exception types choose the prompt; anything else
                        // falls through to a generic error.
                        _viewState.value =
                            viewState.value?.copy(subscriptionRequired = UIEvent(true))
                    } else if (it is MainStreamContract.StreamNoEntitlementException) {
                        _viewState.value =
                            viewState.value?.copy(entitlementRequired = UIEvent(true))
                    } else {
                        _viewState.value = viewState.value?.copy(error = UIEvent(it))
                    }
                },
                onSuccess = { ksession ->
                    if (ksession.isNotEmpty()) {
                        // A non-empty session starts playback, bundling it with the entry, the
                        // video flag and the optional id and title.
                        _viewState.value = viewState.value?.copy(
                            streamMedia = UIEvent(
                                StreamMedia(
                                    kSession = ksession,
                                    entryId = entryId,
                                    isVideo = video,
                                    videoId = videoId,
                                    videoTitle = videoTitle
                                )
                            )
                        )
                    } else if (jwt.isNullOrEmpty()) {
                        // No session without a token: the user has to subscribe first
                        _viewState.value =
                            viewState.value?.copy(subscriptionRequired = UIEvent(true))
                    } else {
                        // A token was sent but no session came back, so the account is treated as
                        // not entitled. For example, jwt "abc" with an empty session ends here.
                        _viewState.value =
                            viewState.value?.copy(entitlementRequired = UIEvent(true))
                    }
                }
            ).addTo(disposables)
    }
}
