/*
 * Gets its navigator from the fragment's factory and turns the terms and contact taps into
 * web-link and email navigation calls.
 */
package com.cysanix.fs.settings.ui.support

import androidx.lifecycle.ViewModel
import com.cysanix.fs.navigator.Navigator

class SettingsSupportViewModel(private val navigator: Navigator) : ViewModel() {

    fun navigateToTerms(url: String) {
        navigator.navigateToWebLink(url)
    }

    fun navigateToContact(supportEmail: String, subject: String) {
        navigator.navigateToEmailFeedback(arrayOf(supportEmail), subject)
    }
}
