/*
 * Key strings named for token, username, password, cookies, customer id and provider.
 */
package com.cysanix.auth.common

class AuthConst {
    companion object {
        const val PREF_TOKEN = "prefToken"
        const val PREF_USERNAME = "prefUsername"
        const val PREF_PASSWORD = "prefPassword"
        const val PREF_COOKIES = "prefCookies"
        const val PREF_IZ = "prefCustomerId"
        const val PREF_PROVIDER = "prefProvider"
    }
}
