package com.cysanix.fanscore2.data.auth

/**
 * Implemented by the activity hosting the FanScore screens to hear of sign-in, sign-up and sign-out
 * requests and of a user found signed in.
 */
interface FanScoreLoginCallback {
    fun onFanScoreLogin()
    fun onFanScoreLogout()
    fun onFanScoreRegister()
    fun onUserLoggedIn()
}
