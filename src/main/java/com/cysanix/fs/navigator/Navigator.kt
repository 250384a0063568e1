/*
 * Opens web links and feedback emails from the application context, and relays navigation events
 * and toolbar visibility through two hot subjects. Callers push values with sendNavigationEvent
 * and shouldShowToolbar, and observers receive them from onNavigationEvent and onShowToolbar. A
 * PublishSubject does not replay, so a subscriber sees only values pushed after it subscribes.
 */
package com.cysanix.fs.navigator

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.cysanix.utils.sharing.ShareHelper
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class Navigator(val appContext: Application) {

    private val navigationEventSubject = PublishSubject.create<NavigationEvent>()
    private val showToolbarSubject = PublishSubject.create<Boolean>()

    fun onNavigationEvent(): Observable<NavigationEvent> = navigationEventSubject

    fun onShowToolbar(): Observable<Boolean> = showToolbarSubject

    fun navigateToWebLink(link: String) {
        // An empty link starts nothing; any other string is parsed as given.
        if (!link.isEmpty()) {
            val url = link
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // Needed because the activity is started from an Application context rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
        }
    }

    /**
     * Reads FanScoreNavigator's version name and device ID, so FanScoreNavigator.init must have
     * run before this is called.
     */
    fun navigateToEmailFeedback(emails: Array<String> = arrayOf("support@mail.example"), subject: String = "Predictor feedback") {
        ShareHelper.shareEmail(
                appContext, subject, emails, null,
                includeAttachments = true,
                appVersionName = FanScoreNavigator.appVersionName,
                deviceId = FanScoreNavigator.deviceId
        )
    }

    fun sendNavigationEvent(event: NavigationEvent) {
        navigationEventSubject.onNext(event)
    }

    fun shouldShowToolbar(showToolbar: Boolean) {
        showToolbarSubject.onNext(showToolbar)
    }
}

/**
 * Maps includeAttachments onto includeDeviceInfo. That named argument does not exist on this
 * function, so the inner call resolves to ShareHelper's own shareEmail instead of calling this
 * function again.
 */
private fun ShareHelper.shareEmail(context: android.content.Context, subject: String, addresses: Array<String>, cc: Array<String>?,
                                   includeAttachments: Boolean, appVersionName: String?, deviceId: String) =
        shareEmail(context, subject, addresses, cc, includeDeviceInfo = includeAttachments, appVersionName = appVersionName, deviceId = deviceId)
