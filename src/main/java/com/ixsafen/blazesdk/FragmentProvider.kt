/*
 * Function object that returns the same wrapped fragment instance on every call.
 */
package com.ixsafen.blazesdk

import androidx.fragment.app.Fragment

internal class FragmentProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
