/*
 * Serializable holder for a user's name, birth date, gender, address, contact, picture and
 * language values, every one optional and mutable.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; since every property defaults to null, decoding
 * input that omits a key yields null there instead of failing.
 */
@Serializable
data class UserRequest(
    var firstName: String? = null,
    var otherNames: String? = null,
    var lastName: String? = null,
    var screenName: String? = null,
    var birthDate: String? = null,
    var gender: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var town: String? = null,
    var region: String? = null,
    var country: String? = null,
    var postcode: String? = null,
    var contactNumber: String? = null,
    var profilePicture: String? = null,
    var language: String? = null,
)
