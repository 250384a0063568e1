/*
 * Parcelable domain form of a client's contact preferences, built from the network model so the
 * nested preferences are also converted and can pass between Android components.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcelable
import com.cysanix.fs.profile.data.model.ClientContactPreferencesNetworkModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientContactPreferences(
    val name: String,
    val client: String,
    val privacyPolicy: String? = null,
    val text: String? = null,
    val preferences: ContactPreferences,
    val key: String? = null
) : Parcelable {

    companion object {
        /**
         * Copies fields one-to-one, but converts preferences through ContactPreferences.from,
         * which turns missing flags into false.
         */
        internal fun from(networkModel: ClientContactPreferencesNetworkModel) = ClientContactPreferences(
            name = networkModel.name,
            client = networkModel.client,
            privacyPolicy = networkModel.privacyPolicy,
            text = networkModel.text,
            preferences = ContactPreferences.from(networkModel.preferences),
            key = networkModel.key
        )
    }
}
