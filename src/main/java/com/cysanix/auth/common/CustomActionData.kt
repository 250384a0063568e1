package com.cysanix.auth.common

/**
 *  Marker for provider specific data returned alongside a login
 */
interface CustomActionData {

}
