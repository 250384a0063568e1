/*
 * Holds a picked date of birth as three display strings.
 */
package com.cysanix.fs.auth.ui.reigsteraccount

class DobViewState(
    val year: String,
    val month: String,
    val day: String
)
