package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment

/**
 * Runs [block] through [dispatchOnLifecycle] on the fragment's view lifecycle owner.
 * */
fun Fragment.launchWithViewLifecycle(block: suspend () -> Unit) {
    // Uses viewLifecycleOwner, so calling this before onCreateView or after onDestroyView throws.
    viewLifecycleOwner.dispatchOnLifecycle { block() }
}
