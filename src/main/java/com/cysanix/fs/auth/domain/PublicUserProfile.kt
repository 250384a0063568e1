/*
 * Domain copy of a public user's network model, holding the id, names, screen name and picture.
 */
package com.cysanix.fs.auth.domain

import com.cysanix.fs.auth.data.model.PublicUserNetworkModel

data class PublicUserProfile(
    val id: Int,
    val firstName: String?,
    val lastName: String?,
    val screenName: String?,
    val profilePicture: String?
) {
    companion object {
        /**
         * Copies all five fields one to one; internal keeps this mapping inside the module.
         */
        internal fun from(networkModel: PublicUserNetworkModel): PublicUserProfile {
            return PublicUserProfile(
                id = networkModel.id,
                firstName = networkModel.firstName,
                lastName = networkModel.lastName,
                screenName = networkModel.screenName,
                profilePicture = networkModel.profilePicture
            )
        }
    }
}
