/*
 * Carries a user profile as a mutable serializable record in which only the numeric id and email
 * are required and every other field is optional.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails when id or email is missing because only they lack defaults, while an absent
 * enabled becomes true and other absent fields become null.
 */
@Serializable
public data class UserProfileNetworkModel(
    var id: Int,
    var email: String,
    var minorId: String? = null,
    var enabled: Boolean? = true,
    var firstName: String? = null,
    var otherNames: String? = null,
    var lastName: String? = null,
    var birthDate: String? = null,
    var gender: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var town: String? = null,
    var region: String? = null,
    var country: String? = null,
    var postcode: String? = null,
    var contactNumber: String? = null,
    var screenName: String? = null,
    var profilePicture: String? = null,
)
