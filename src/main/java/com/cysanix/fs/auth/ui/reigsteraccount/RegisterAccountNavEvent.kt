/*
 * Names the screens the sign-up flow can move to next.
 */
package com.cysanix.fs.auth.ui.reigsteraccount

enum class RegisterAccountNavEvent {
    CREATE_PROFILE,
    CREATE_PROFILE_ADDRESS
}
