/*
 * Hosts the onboarding flow in a single container and swaps screen fragments there when its view
 * model emits navigation events. Each event first restyles the shared chrome: the back button's
 * visibility, the skip button's text colour and the container background. Then it places the
 * matching fragment through navigateToFragment and switchFragment. The back and skip buttons look
 * at the fragment manager's primary navigation fragment to decide whether to ask the view model to
 * move forward or to pop the stack. The Main event passes the deep link and URL extras that
 * getIntent stored on to MainActivity, then closes this activity.
 */
package org.fensatro.app.features.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.belralin.icutils.utils.showWebLink
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.fs.auth.ui.AuthFragment
import com.cysanix.notification.core.models.DeepLink
import com.cysanix.tracker2.ICTracker
import com.cysanix.tracker2.models.TrackingEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass
import org.fensatro.app.R
import org.fensatro.app.databinding.ActivityOnBoardingBinding
import org.fensatro.app.features.main.MainActivity
import org.fensatro.app.features.onboarding.location.LocationPromptFragment
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesFragment
import org.fensatro.app.features.onboarding.notification.NotificationsFragment
import org.fensatro.app.features.onboarding.team.SelectTeamFragment
import org.fensatro.app.features.onboarding.welcome.WelcomeFragment
import org.fensatro.app.utils.OnBoardingNavigationEvent
import org.fensatro.app.utils.TransitionAnimation
import org.fensatro.app.utils.animateTextColor
import org.fensatro.app.utils.animateVisibility
import org.fensatro.app.utils.switchFragment

@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity() {

    /**
     * Keys for the intent extras that getIntent writes and navigateToMain reads back; both sides
     * must use the same constants.
     */
    companion object {
        private const val URL_KEY = "url"
        private const val DEEP_LINK_KEY = "DEEP_LINK_KEY"

        /**
         * Either argument may be null; both are stored as extras and are only read again when
         * onboarding hands off to MainActivity.
         */
        fun getIntent(
            origin: Context,
            deepLink: DeepLink?,
            url: String?
        ): Intent {
            return Intent(origin, OnBoardingActivity::class.java).apply {
                putExtra(DEEP_LINK_KEY, deepLink)
                putExtra(URL_KEY, url)
            }
        }
    }

    /**
     * Its navigationEvent stream drives every fragment change and chrome restyle in this activity.
     */
    private val viewModel: OnBoardingViewModel by viewModels()
    private val binding by lazy { ActivityOnBoardingBinding.inflate(layoutInflater) }
    /**
     * Integer resource converted to Long, used as the duration of every back-button and
     * skip-colour animation.
     */
    private val skipColorAnimation by lazy {
        resources.getInteger(R.integer.skipColorAnimation).toLong()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Goes through the overridden onBackPressed, so the on-screen button follows the same
        // per-screen rules as system back.
        binding.onBoardingBackButton.setOnClickListener { onBackPressed() }
        binding.onBoardingSkipButton.setOnClickListener { onSkipClicked() }

        // Observing with this activity as the lifecycle owner sends each navigation event to
        // handleNavigation.
        viewModel.navigationEvent.observe(this, EventObserver(::handleNavigation))
    }

    // Some onboarding screens move the flow forward on back instead of popping the stack
    override fun onBackPressed() {
        // Matches the exact KClass, so a subclass of these fragments falls to else; with no
        // primary fragment, the null also falls to else and the stack is popped.
        when (supportFragmentManager.primaryNavigationFragment?.let { it::class }) {
            MarketingPreferencesFragment::class -> viewModel.finishMarketingPreferences()
            SelectTeamFragment::class -> viewModel.navigateToLocationPrompt()
            LocationPromptFragment::class -> viewModel.finishOnBoarding()
            else -> performOnBackPressed()
        }
    }

    private fun performOnBackPressed() {
        super.onBackPressed()
        // After a pop, restyles the chrome for the fragment now shown; without this, the back
        // button and colours would stay as the removed screen set them.
        supportFragmentManager.primaryNavigationFragment?.let { setup(it::class) }
    }

    private fun handleNavigation(event: OnBoardingNavigationEvent) {
        // Styling runs before the fragment switch so the chrome animates alongside the fade
        // transition; WebLink and Main hit setup's else branch and leave the chrome unchanged.
        setup(event)
        when (event) {
            OnBoardingNavigationEvent.Welcome -> navigateToWelcome()
            OnBoardingNavigationEvent.Register -> navigateToRegister()
            OnBoardingNavigationEvent.Login -> navigateToLogin()
            OnBoardingNavigationEvent.MarketingPreferences -> navigateToMarketingPreferences()
            OnBoardingNavigationEvent.SelectTeam -> navigateToSelectTeam()
            OnBoardingNavigationEvent.LocationPrompt -> navigateToLocationPrompt()
            OnBoardingNavigationEvent.Notifications -> navigateToNotifications()
            is OnBoardingNavigationEvent.WebLink -> navigateToWebLink(event.link)
            OnBoardingNavigationEvent.Main -> navigateToMain()
        }
    }

    /**
     * Maps a fragment class to its styling after a back pop. AuthFragment covers both register and
     * login because they share one class; any other class leaves the chrome as it is.
     */
    private fun setup(fragmentKClass: KClass<out Fragment>): Unit = when (fragmentKClass) {
        WelcomeFragment::class -> setupWelcome()
        AuthFragment::class -> setupAuth()
        MarketingPreferencesFragment::class -> setupMarketingPreferences()
        SelectTeamFragment::class -> setupSelectTeam()
        LocationPromptFragment::class -> setupLocationPrompt()
        NotificationsFragment::class -> setupNotifications()
        else -> {}
    }

    /**
     * Same styling as the class-based overload, keyed by event so it can run before the fragment
     * exists.
     */
    private fun setup(event: OnBoardingNavigationEvent) = when (event) {
        OnBoardingNavigationEvent.Welcome -> setupWelcome()
        OnBoardingNavigationEvent.Register, OnBoardingNavigationEvent.Login -> setupAuth()
        OnBoardingNavigationEvent.MarketingPreferences -> setupMarketingPreferences()
        OnBoardingNavigationEvent.SelectTeam -> setupSelectTeam()
        OnBoardingNavigationEvent.LocationPrompt -> setupLocationPrompt()
        OnBoardingNavigationEvent.Notifications -> setupNotifications()
        else -> {}
    }

    /**
     * Welcome is the only screen with a drawable background and the welcomeSkip colour; every
     * other setup uses a plain white background.
     */
    private fun setupWelcome() {
        animateVisibility(binding.onBoardingBackButton, View.GONE, skipColorAnimation)
        animateTextColor(binding.onBoardingSkipButton, R.color.welcomeSkip, skipColorAnimation)
        binding.onboardingContainer.background =
            ContextCompat.getDrawable(this, R.drawable.img_texture_tonal_stale)
    }

    /**
     * Auth is the only screen that shows the back button; every other setup hides it.
     */
    private fun setupAuth() {
        animateVisibility(binding.onBoardingBackButton, View.VISIBLE, skipColorAnimation)
        animateTextColor(binding.onBoardingSkipButton, R.color.deep_stale, skipColorAnimation)
        binding.onboardingContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun setupMarketingPreferences() {
        animateVisibility(binding.onBoardingBackButton, View.GONE, skipColorAnimation)
        animateTextColor(binding.onBoardingSkipButton, R.color.deep_stale, skipColorAnimation)
        binding.onboardingContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun setupSelectTeam() {
        animateVisibility(binding.onBoardingBackButton, View.GONE, skipColorAnimation)
        animateTextColor(binding.onBoardingSkipButton, R.color.deep_stale, skipColorAnimation)
        binding.onboardingContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun setupLocationPrompt() {
        animateVisibility(binding.onBoardingBackButton, View.GONE, skipColorAnimation)
        animateTextColor(binding.onBoardingSkipButton, R.color.deep_stale, skipColorAnimation)
        binding.onboardingContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    private fun setupNotifications() {
        animateVisibility(binding.onBoardingBackButton, View.GONE, skipColorAnimation)
        animateTextColor(binding.onBoardingSkipButton, R.color.deep_stale, skipColorAnimation)
        binding.onboardingContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Unlike onBackPressed, these are is checks, so subclasses match. From Welcome, skip jumps to
     * notifications; from the location prompt it ends onboarding; anything else, including no
     * fragment, goes to the location prompt.
     */
    private fun onSkipClicked() {
        when (supportFragmentManager.primaryNavigationFragment) {
            is LocationPromptFragment -> viewModel.finishOnBoarding()
            is WelcomeFragment -> viewModel.navigateToNotifications()
            else -> viewModel.navigateToLocationPrompt()
        }
        // Sent on every skip, whichever branch ran, with the strings onboarding and skip and an
        // empty third value.
        ICTracker.trackingEventBus.sendTrackingEvent(
            TrackingEvent.Structured(
                "onboarding",
                "skip",
                ""
            )
        )
    }

    private fun navigateToWelcome() {
        // Clears the back stack and is not added to it, so Welcome becomes the root and back from
        // it goes to the default handling.
        navigateToFragment(
            fragment = WelcomeFragment.newInstance(),
            clearBackstack = true,
            addToBackStack = false
        )
    }

    private fun navigateToRegister() {
        navigateToAuth(AuthFragment.AuthFlow.SIGN_UP_FULL)
    }

    private fun navigateToLogin() {
        navigateToAuth(AuthFragment.AuthFlow.SIGN_IN_FULL)
    }

    private fun navigateToAuth(flow: AuthFragment.AuthFlow) {
        // The only navigation that keeps the default addToBackStack of true, so back from auth
        // pops to the previous screen. Completion is reported to the view model through
        // finishSignUp.
        navigateToFragment(
            fragment = AuthFragment.newInstance(flow, { viewModel.finishSignUp() })
        )
    }

    private fun navigateToMarketingPreferences() {
        // Not added to the back stack, which is why onBackPressed must move forward from this
        // screen rather than pop.
        navigateToFragment(
            fragment = MarketingPreferencesFragment.newInstance(true),
            addToBackStack = false
        )
    }

    private fun navigateToSelectTeam() {
        navigateToFragment(
            fragment = SelectTeamFragment.newInstance(true),
            addToBackStack = false
        )
    }

    private fun navigateToLocationPrompt() {
        navigateToFragment(
            fragment = LocationPromptFragment.newInstance(),
            addToBackStack = false
        )
    }

    private fun navigateToNotifications() {
        navigateToFragment(
            fragment = NotificationsFragment.newInstance(),
            addToBackStack = false
        )
    }

    private fun navigateToWebLink(link: String) {
        // Opens the link without changing fragments; the same colour resource is passed for both
        // colour arguments.
        showWebLink(
            this,
            link,
            ContextCompat.getColor(this, R.color.colorPrimaryDark),
            ContextCompat.getColor(this, R.color.colorPrimaryDark)
        )
    }

    private fun navigateToMain() {
        // Reads back the extras stored by getIntent; either may be null and is forwarded as is.
        val deeplink = intent?.getParcelableExtra<DeepLink>(DEEP_LINK_KEY)
        val url = intent.getStringExtra(URL_KEY)
        startActivity(MainActivity.getIntent(this, deeplink, url))
        // Finishing removes onboarding, so back from MainActivity does not return here.
        finish()
    }

    /**
     * The default tag is the fragment class's canonical name, which Java returns as null for
     * anonymous or local classes.
     */
    private fun navigateToFragment(
        fragment: Fragment,
        tag: String? = fragment.javaClass.canonicalName,
        clearBackstack: Boolean = false,
        addToBackStack: Boolean = true,
        shouldPopBackstack: Boolean = false
    ) {
        // Fade in and fade out apply to enter and exit; the two nulls leave pop transitions
        // without a custom animation.
        val animation = TransitionAnimation(R.anim.fade_in, R.anim.fade_out, null, null)
        switchFragment(
            supportFragmentManager,
            binding.onboardingContainer.id,
            fragment,
            tag,
            clearBackstack,
            addToBackStack,
            shouldPopBackstack,
            animation
        )
    }
}

// The argument forms the setup and navigation steps call: the view or fragment manager first.
private fun animateVisibility(view: View, visibility: Int, duration: Long) = view.animateVisibility(visibility, duration)

/**
 * Takes the skip button as a TextView and forwards the colour resource id and duration to the
 * extension.
 */
private fun animateTextColor(view: android.widget.TextView, colorId: Int, duration: Long) = view.animateTextColor(colorId, duration)

/**
 * Forwards every argument by position to the FragmentManager extension, so the three booleans must
 * keep the order clear, add, pop.
 */
private fun switchFragment(
    fragmentManager: androidx.fragment.app.FragmentManager, containerViewId: Int, fragment: Fragment, tag: String?,
    clearBackstack: Boolean, addToBackstack: Boolean, shouldPopBackStack: Boolean, transitionAnimation: TransitionAnimation?
) = fragmentManager.switchFragment(containerViewId, fragment, tag, clearBackstack, addToBackstack, shouldPopBackStack, transitionAnimation)
