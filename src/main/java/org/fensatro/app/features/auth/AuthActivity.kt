/*
 * Hosts the authentication screens in one fragment container and turns AuthViewModel navigation
 * events into screen changes. Callers start it through getIntent, which stores the AuthFlow in the
 * intent. The Start event reads that value back and shows AuthFragment. The fragment's callback
 * asks the view model to try the marketing step. Later events can then show marketing preferences,
 * open a web link or close the activity. The private wrappers at the end map the argument names
 * used here onto the library calls.
 */
package org.fensatro.app.features.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.belralin.icutils.utils.showWebLink
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.fs.auth.ui.AuthFragment
import com.cysanix.fs.auth.ui.AuthFragment.AuthFlow

import dagger.hilt.android.AndroidEntryPoint

import org.fensatro.app.R
import org.fensatro.app.databinding.AuthActivityBinding
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesFragment
import org.fensatro.app.utils.AuthNavigationEvent
import org.fensatro.app.utils.TransitionAnimation
import org.fensatro.app.utils.switchFragment

@AndroidEntryPoint
class AuthActivity() : Hilt_AuthActivity() {

    /**
     * Scoped to this activity, so the same view model survives a configuration change such as
     * rotation.
     */
    private val viewModel: AuthViewModel by viewModels()

    private val binding: AuthActivityBinding by lazy {
        AuthActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Every screen change this activity makes goes through handleNavigation.
        viewModel.navigationEvent.observe(this, EventObserver { handleNavigation(it) })
    }

    private fun handleNavigation(event: AuthNavigationEvent) {
        when (event) {
            AuthNavigationEvent.Start -> navigateToAuth()
            AuthNavigationEvent.MarketingPreferences -> navigateToMarketingPreferences()
            is AuthNavigationEvent.WebLink -> navigateToWebLink(event.link)
            AuthNavigationEvent.Finish -> finish()
        }
    }

    private fun navigateToAuth() {
        // If the extra is missing, or holds something other than an AuthFlow, the activity
        // finishes without showing anything. For example, a plain Intent with no extras gives null
        // here, and return stops before any fragment is added.
        val authFlow = intent.extras?.getSerializable(AUTH_FLOW_KEY) as? AuthFlow ?: run {
            finish()
            return
        }

        navigateToFragment(
            AuthFragment.newInstance(
                authFlow,
                { viewModel.tryNavigateMarketingPreferences() }
            ),
            addToBackStack = false,
            clearBackstack = true

        )
    }

    private fun navigateToMarketingPreferences() {
        navigateToFragment(
            MarketingPreferencesFragment.newInstance(isOnboarding = false),
            addToBackStack = false
        )
    }

    /**
     * Both colours are colorPrimaryDark. The wrapper below passes colorInt on as the secondary
     * toolbar colour.
     */
    private fun navigateToWebLink(link: String) {
        showWebLink(
            context = this,
            url = link,
            colorInt = ContextCompat.getColor(this, R.color.colorPrimaryDark),
            toolbarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        )
    }

    /**
     * The tag defaults to the fragment's canonical class name, which Java gives as null for
     * anonymous and local classes.
     */
    private fun navigateToFragment(
        fragment: Fragment,
        tag: String? = fragment::class.java.canonicalName,
        clearBackstack: Boolean = false,
        addToBackStack: Boolean = true,
        shouldPopBackstack: Boolean = false
    ) {
        // Fades in and out on forward changes. The pop animations are null.
        val animation =
            TransitionAnimation(
                fragmentInAnimation = R.anim.fade_in,
                fragmentOutAnimation = R.anim.fade_out,
                popFragmentInAnimation = null,
                popFragmentOutAnimation = null
            )
        supportFragmentManager.switchFragment(
            viewId = binding.fragmentContainerView.id,
            fragment = fragment,
            tag = tag,
            clearBackstack = clearBackstack,
            addToBackStack = addToBackStack,
            shouldPopBackstack = shouldPopBackstack,
            transitionAnimation = animation
        )
    }

    companion object {
        private const val AUTH_FLOW_KEY = "AUTH_FLOW_KEY"

        fun getIntent(
            origin: Context,
            authFlow: AuthFlow
        ): Intent = Intent(origin, AuthActivity::class.java).apply {
            // Stored through the Serializable overload, which is how navigateToAuth can read it
            // back with getSerializable.
            putExtra(AUTH_FLOW_KEY, authFlow)
        }
    }
}

// The forms the navigation steps call, under their first argument names.
private fun MarketingPreferencesFragment.Companion.newInstance(isOnboarding: Boolean) = newInstance(isOnBoarding = isOnboarding)

private fun showWebLink(context: android.content.Context, url: String, colorInt: Int, toolbarColor: Int) =
    showWebLink(context, url, toolbarColor = toolbarColor, secondaryToolbarColor = colorInt)

/**
 * Renames the four animation arguments to the enter, exit, popEnter and popExit names of the
 * TransitionAnimation constructor.
 */
private fun TransitionAnimation(fragmentInAnimation: Int, fragmentOutAnimation: Int, popFragmentInAnimation: Int?, popFragmentOutAnimation: Int?) =
    TransitionAnimation(enter = fragmentInAnimation, exit = fragmentOutAnimation, popEnter = popFragmentInAnimation, popExit = popFragmentOutAnimation)

private fun androidx.fragment.app.FragmentManager.switchFragment(
    viewId: Int, fragment: Fragment, tag: String?, clearBackstack: Boolean, addToBackStack: Boolean,
    shouldPopBackstack: Boolean, transitionAnimation: TransitionAnimation?
) = switchFragment(viewId, fragment, tag, clearBackstack, addToBackStack, shouldPopBackstack, transitionAnimation)
