/*
 * Shows the notifications onboarding step: it inflates its layout, loads an illustration and
 * handles the button tap. On that tap it asks for the notification permission where the platform
 * needs it before the view model moves to the next screen. Every path ends in
 * viewModel.nextScreen, either directly or from the permission result callback, so denying the
 * permission does not stop onboarding.
 */
package org.fensatro.app.features.onboarding.notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.load
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentNotificationsBinding
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment() {

    private val viewModel: NotificationsViewModel by viewModels()

    private var binding: FragmentNotificationsBinding by lifecycleViewBinding()

    /**
     * Registered as a field so that it exists before the fragment starts, as the Activity Result
     * API requires. The callback ignores whether the permission was granted and always advances.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            viewModel.nextScreen()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The image is loaded from the URL held in a string resource, with a bundled drawable
        // passed as the local image model alongside it.
        binding.notificationImage.load(getString(R.string.onboarding_notifications_image_url), ImageModel.Local.Resource(R.drawable.ic_notifications_on))

        binding.notificationsButton.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU). On older
            // versions, or when it is already granted, the tap advances at once; for example, API
            // 31 skips the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    viewModel.nextScreen()
                }
            } else {
                viewModel.nextScreen()
            }
        }
    }

    companion object {
        fun newInstance() = NotificationsFragment()
    }
}
