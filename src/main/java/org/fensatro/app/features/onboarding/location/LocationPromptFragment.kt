/*
 * Shows the onboarding location prompt. The view is inflated into a binding, and its button asks
 * the system for coarse location. When the result for this fragment's request code comes back, the
 * view model is told, and it moves onboarding on.
 */
package org.fensatro.app.features.onboarding.location

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.databinding.FragmentLocationPromptBinding
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class LocationPromptFragment : Hilt_LocationPromptFragment() {

    private val viewModel: LocationPromptViewModel by viewModels()

    /**
     * Assigned in onCreateView, so it must not be read before then; onViewCreated depends on that
     * order.
     */
    private var binding: FragmentLocationPromptBinding by lifecycleViewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = FragmentLocationPromptBinding.inflate(inflater, container, false)
        .run {
            binding = this

            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.allowLocationButton.setOnClickListener {
            // The deprecated Fragment requestPermissions sends its answer to
            // onRequestPermissionsResult below, tagged with the request code passed here.
            @Suppress("DEPRECATION")
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Other request codes are ignored. grantResults is never checked, so a grant and a denial
        // both advance onboarding.
        when (requestCode) {
            LOCATION_PERMISSIONS_REQUEST_CODE -> viewModel.onLocationPromptInteracted()
        }
    }

    companion object {

        fun newInstance() = LocationPromptFragment()

        private const val LOCATION_PERMISSIONS_REQUEST_CODE = 123
    }
}
