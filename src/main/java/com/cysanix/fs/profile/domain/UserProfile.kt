/*
 * Holds a user's profile as a Parcelable value. from builds it from the network model, copying
 * each field one-to-one. Only id and email are non-null; every other field may be null. Two fields
 * are renamed on the way: profilePicture becomes profilePictureUrl and birthDate becomes dob. A
 * new field must therefore be added to both the constructor and from.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcelable
import com.cysanix.fs.profile.data.model.UserProfileNetworkModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfile(
    val id: Int,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val screenName: String?,
    val profilePictureUrl: String?,
    val dob: String?,
    val gender: String?,
    val address1: String?,
    val address2: String?,
    val town: String?,
    val region: String?,
    val postcode: String?,
    val country: String?
) : Parcelable {

    companion object {
        fun from(networkModel: UserProfileNetworkModel): UserProfile {
            return UserProfile(
                id = networkModel.id,
                email = networkModel.email,
                firstName = networkModel.firstName,
                lastName = networkModel.lastName,
                screenName = networkModel.screenName,
                profilePictureUrl = networkModel.profilePicture,
                dob = networkModel.birthDate,
                gender = networkModel.gender,
                address1 = networkModel.address1,
                address2 = networkModel.address2,
                town = networkModel.town,
                region = networkModel.region,
                postcode = networkModel.postcode,
                country = networkModel.country
            )
        }
    }
}
