package org.fensatro.app.features.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysanix.fs.settings.ui.SettingsFragment
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.NavigationEvent

@AndroidEntryPoint
class AccountFragment : Hilt_AccountFragment() {

    companion object {
        fun newInstance() = AccountFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The settings screen is built on first creation; after configuration changes the restored
        // child fragment is kept.
        if (savedInstanceState == null) {
            navigateToHome()
        }
    }

    /**
     * Account and Logout both reset the container to a fresh settings screen; other events are
     * ignored.
     * EditEmail and EditPassword open the library's edit screens in the same container.
     */
    override fun <T : NavigationEvent> handleNavigationEvent(direction: T) {
        when (direction) {
            is MainNavigationEvent.Account,
            is MainNavigationEvent.Logout -> navigateToHome()
            is MainNavigationEvent.EditEmail -> settings()?.showEditEmailScreen()
            is MainNavigationEvent.EditPassword -> settings()?.showEditPasswordScreen()
            else -> return
        }
    }

    private fun settings() = childFragmentManager.findFragmentById(R.id.fragmentContainerView) as? SettingsFragment

    private fun navigateToHome() {
        // Replace keeps a single settings fragment in the container, and without a back stack Back
        // does not undo it.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainerView, SettingsFragment.newInstance(true))
            .commit()
    }
}
