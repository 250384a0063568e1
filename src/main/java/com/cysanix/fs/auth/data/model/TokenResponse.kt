/*
 * Holds the token response parsed from JSON, answers account-state questions by decoding
 * accessToken as a JWT on every call, and stores its six fields in the private "AuthPrefs"
 * SharedPreferences. Nothing is cached, so each check re-parses the token. Saving, loading and
 * clearing share the same six "token_"-prefixed keys, so what saveToSharedPreferences writes is
 * exactly what fromSharedPrefences reads back and clearSavedToken removes.
 */
package com.cysanix.fs.auth.data.model

import android.content.Context
import android.content.SharedPreferences
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenResponse(
  @SerialName("access_token")
  var accessToken: String,
  @SerialName("token_type")
  var tokenType: String,
  @SerialName("refresh_token")
  var refreshToken: String,
  @SerialName("expires_in")
  var expiresIn: Int,
  var scope: String,
  var jti: String
) {

  val isAnonymous: Boolean @JvmName("isAnonymousOf") get() = isAnonymous()

  val isExpired: Boolean @JvmName("isExpiredOf") get() = isExpired()

  val isEmailVerified: Boolean @JvmName("isEmailVerifiedOf") get() = isEmailVerified()

  val isProfileComplete: Boolean @JvmName("isProfileCompleteOf") get() = isProfileComplete()

  fun isAnonymous(): Boolean {
    try {
      val jwt = JWT(accessToken)
      val roles = jwt.getClaim("authorities").asList(String::class.java)
      // contains() is an exact string match, so the trailing "*" must appear literally in the
      // authorities claim.
      return roles.contains("ROLE_ANONYMOUS_*")
    } catch (e: DecodeException) {
      // A token that cannot be decoded is treated as anonymous.
      return true
    }
  }

  fun isExpired(): Boolean {
    return try {
      val jwt = JWT(accessToken)
      // A leeway of 0 means no clock-skew allowance; an undecodable token counts as expired.
      jwt.isExpired(0)
    } catch (exception: DecodeException) {
      true
    }
  }

  fun isEmailVerified(): Boolean {
    return try {
      val jwt = JWT(accessToken)
      val roles = jwt.getClaim("authorities").asList(String::class.java)
      roles.contains("ROLE_VERIFIED_*")
    } catch (exception: DecodeException) {
      // The fallbacks differ: an undecodable token reads as not verified here but as
      // profile-complete below.
      false
    }
  }

  fun isProfileComplete(): Boolean {
    return try {
      val jwt = JWT(accessToken)
      val roles = jwt.getClaim("authorities").asList(String::class.java)
      roles.contains("ROLE_PROFILECOMPLETE_*")
    } catch (ex: DecodeException) {
      true
    }
  }

  fun saveToSharedPreferences(context: Context) {
    // apply() commits asynchronously, so a read right after saving goes through the in-memory
    // copy.
    context.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE).edit()
      .putString("token_access_token", this.accessToken)
      .putString("token_token_type", this.tokenType)
      .putString("token_refresh_token", this.refreshToken)
      .putInt("token_expires_in", this.expiresIn)
      .putString("token_scope", this.scope)
      .putString("token_jti", this.jti)
      .apply()
  }

  companion object {
    @Deprecated("Use TokenStorage.getStoredToken()")
    fun fromSharedPrefences(context: Context): TokenResponse? {
      val prefs: SharedPreferences = context.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE)

      // Only the access-token key decides whether a token exists; other missing keys fall back to
      // "" and expiresIn to -1.
      if (prefs.contains("token_access_token")) {
        return TokenResponse(
          accessToken = prefs.getString("token_access_token", "") ?: "",
          tokenType = prefs.getString("token_token_type", "") ?: "",
          refreshToken = prefs.getString("token_refresh_token", "") ?: "",
          expiresIn = prefs.getInt("token_expires_in", -1),
          scope = prefs.getString("token_scope", "") ?: "",
          jti = prefs.getString("token_jti", "") ?: ""
        )
      } else {
        return null
      }
    }

    @Deprecated("Use TokenStorage.clearStoredToken()")
    fun clearSavedToken(context: Context) {
      // Only the six token keys are removed; any other entries in AuthPrefs remain.
      context.getSharedPreferences("AuthPrefs", Context.MODE_PRIVATE).edit()
        .remove("token_access_token")
        .remove("token_token_type")
        .remove("token_refresh_token")
        .remove("token_expires_in")
        .remove("token_scope")
        .remove("token_jti")
        .apply()
    }
  }
}
