/*
 * Enumerates three social login providers, each paired with a name string.
 */
package com.cysanix.auth.social

enum class ICAuthSocialProvider(val providerName: String) {
    FACEBOOK("Facebook"),
    GOOGLE("Google"),
    LINKEDIN("LinkedIn"),
}
