/*
 * Parcelable contact preference flags, where from() turns each missing network value into false.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcelable
import com.cysanix.fs.profile.data.model.ContactPreferencesNetworkModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactPreferences(
    val email: Boolean,
    val set: Boolean = false
) : Parcelable {

    companion object {
        /**
         * For example, a model with email null and set true becomes email false, set true.
         */
        internal fun from(networkModel: ContactPreferencesNetworkModel) = ContactPreferences(
            email = networkModel.email ?: false,
            set = networkModel.set ?: false
        )
    }
}
