/*
 * Runs the app's main screen: one fragment container under a toolbar and collapsible app bar, with
 * a bottom navigation bar. Bottom-nav taps, Bridge UI events and deep links are sent to
 * MainViewModel, which emits MainNavigationEvent values back. handleNavigation turns each of those
 * events into a fragment switch, a bottom sheet or an activity start. After each back stack
 * change, the primary navigation fragment sets the status bar colour, the checked tab, the toolbar
 * config and the app bar expansion. View state from the view model fills the toolbar's profile and
 * team entries.
 */
package org.fensatro.app.features.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.openYoutubeVideo
import com.belralin.icutils.utils.showToast
import com.belralin.icutils.utils.showWebLink
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.bridge.ui.compose.ICBridgeUICompose
import com.cysanix.bridge.ui.compose.models.BridgeEvent
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormBottomSheetFragment
import com.cysanix.notification.core.models.DeepLink
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.common.WebViewFragment
import org.fensatro.app.common.views.MainToolbar
import org.fensatro.app.databinding.MainActivityBinding
import org.fensatro.app.features.auth.AuthActivity
import org.fensatro.app.features.base.BaseFragment
import org.fensatro.app.features.bridge.BridgeArticleFragment
import org.fensatro.app.features.bridge.BridgePollBottomSheetFragment
import org.fensatro.app.features.main.home.HomeFragment
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment
import org.fensatro.app.features.main.matchcentre.notification.MatchCenterNotificationConfigBottomSheet
import org.fensatro.app.features.main.matches.MatchesFragment
import org.fensatro.app.features.main.matches.table.shields.ShieldTableBottomSheetFragment
import org.fensatro.app.features.main.more.MoreFragment
import org.fensatro.app.features.main.news.NewsFragment
import org.fensatro.app.features.main.notifications.NotificationCentreFragment
import org.fensatro.app.features.main.play.PlayFragment
import org.fensatro.app.features.main.polls.PollsMainFragment
import org.fensatro.app.features.main.settings.AccountFragment
import org.fensatro.app.features.main.settings.SettingsFragment
import org.fensatro.app.features.main.team.TeamFragment
import org.fensatro.app.features.onboarding.team.SelectTeamFragment
import org.fensatro.app.features.video.VideosFragment
import org.fensatro.app.utils.MainNavigationEvent
import org.fensatro.app.utils.TransitionAnimation
import org.fensatro.app.utils.switchFragment
import timber.log.Timber

/**
 * Hilt entry point, so the MainViewModel obtained through viewModels() can be built with its
 * injected dependencies.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Activity-scoped view model; it outlives configuration changes, so loaded data and pending
     * navigation survive recreation.
     */
    private val viewModel: MainViewModel by viewModels()

    /**
     * Inflated on first access, which is setContentView in onCreate; every later binding read
     * refers to that same view tree.
     */
    private val binding by lazy { MainActivityBinding.inflate(layoutInflater) }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; the granted or denied outcome changes nothing.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // The result is not handled
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setSupportActionBar, which needs the toolbar from the
        // inflated binding.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Setup event listeners
        observeBackstackChangedEvents()
        // Registered on every creation, including after recreation, so Bridge UI events are always
        // routed to this instance.
        registerBridgeEventListeners()
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Observe view model events
        viewModel.navigationEvent.observe(this, EventObserver { handleNavigation(it) })
        // Null view states are skipped, so handleViewState always receives a loaded state.
        viewModel.viewState.observeNotNull(this) { handleViewState(it) }

        // Setup view and view click listeners
        binding.bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_home -> viewModel.sendNavigationEvent(MainNavigationEvent.Home)
                R.id.menu_play -> viewModel.sendNavigationEvent(MainNavigationEvent.Play)
                R.id.menu_videos -> viewModel.sendNavigationEvent(MainNavigationEvent.Videos)
                // Matches opened from the tab never preselect the tables tab.
                R.id.menu_games -> viewModel.sendNavigationEvent(MainNavigationEvent.Matches(false))
                R.id.menu_more -> viewModel.sendNavigationEvent(MainNavigationEvent.More)
                else -> return@setOnNavigationItemSelectedListener false
            }
            // Returning true lets the view show the tab as selected; unknown ids return false and
            // leave the selection unchanged.
            return@setOnNavigationItemSelectedListener true
        }

        // Set the custom navigation toolbar back menu button action
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Runs on each creation, but asks only on Android 13 and later when the permission is not
        // yet granted.
        promptForNotificationPermission()

        // Data loading is requested before any deep link is routed.
        viewModel.loadData()

        // Only on a fresh start; on recreation the fragment manager restores the shown screens,
        // and replaying the deep link would stack a duplicate.
        if (savedInstanceState == null) {
            val link = intent.getParcelableExtra<DeepLink>(DEEP_LINK_KEY)
            viewModel.initialNavigation(link, intent?.getStringExtra(URL_KEY))
        }
    }

    /**
     * A running instance that receives a new intent routes its deep link or URL the same way as at
     * first creation, with no saved-state guard.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val link = intent?.getParcelableExtra<DeepLink>(DEEP_LINK_KEY)
        viewModel.initialNavigation(link, intent?.getStringExtra(URL_KEY))
    }

    /**
     * resultCode is not checked, so the profile reloads on any return from AuthActivity, including
     * a cancelled sign-in.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            AUTH_RESULT_CODE -> onProfileChanged()
        }
    }

    /**
     * Every MainNavigationEvent ends here. Most events switch the fragment container; a few open
     * bottom sheets or other activities, or are forwarded to the current fragment.
     */
    private fun handleNavigation(event: MainNavigationEvent) {

        // Reload the data on logout
        when (event) {
            // Logout runs in two steps: the data reload is requested first, then the second when
            // forwards the event to the current fragment.
            MainNavigationEvent.Logout -> viewModel.loadData()
            else -> {}
        }

        when (event) {
            MainNavigationEvent.Home -> navigateToHome()
            MainNavigationEvent.Play -> navigateToFragment(PlayFragment.newInstance())
            MainNavigationEvent.Videos -> navigateToFragment(VideosFragment.newInstance())
            is MainNavigationEvent.Matches -> navigateToFragment(
                MatchesFragment.newInstance(event.selectTablesTab)
            )
            MainNavigationEvent.More -> navigateToFragment(MoreFragment.newInstance())
            MainNavigationEvent.Settings -> navigateToFragment(SettingsFragment.newInstance())
            is MainNavigationEvent.Article -> navigateToArticle(event.articleId, event.showHero)
            is MainNavigationEvent.Match -> navigateToFragment(
                MatchCentreFragment.newInstance(
                    event.matchId,
                    event.matchExtras
                )
            )
            is MainNavigationEvent.Team -> navigateToFragment(
                TeamFragment.newInstance(
                    event.selectFixturesTab
                )
            )
            MainNavigationEvent.News -> navigateToFragment(NewsFragment.newInstance())
            is MainNavigationEvent.SelectTeam -> navigateToFragment(
                SelectTeamFragment.newInstance(
                    false
                )
            )
            MainNavigationEvent.TeamSelected -> onTeamSelected()
            is MainNavigationEvent.WebEvent -> navigateToFragment(
                WebViewFragment.newInstance(
                    event.url
                )
            )
            MainNavigationEvent.Polls -> navigateToFragment(PollsMainFragment.newInstance())
            MainNavigationEvent.Account -> navigateToFragment(
                AccountFragment.newInstance()
            )
            // Forwarded only if the primary navigation fragment is a BaseFragment; otherwise the
            // event is dropped silently.
            MainNavigationEvent.Logout ->
                (supportFragmentManager.primaryNavigationFragment as? BaseFragment)?.handleNavigationEvent(event)
            MainNavigationEvent.EditEmail, MainNavigationEvent.EditPassword ->
                (supportFragmentManager.primaryNavigationFragment as? BaseFragment)?.handleNavigationEvent(event)
            is MainNavigationEvent.Auth -> startActivityForResult(
                AuthActivity.getIntent(
                    this,
                    event.flow
                ), AUTH_RESULT_CODE
            )
            MainNavigationEvent.NotificationCentre -> navigateToFragment(
                NotificationCentreFragment.newInstance(),
            )
            // The result of this sheet can lead on to the notification centre; see
            // showNotificationConfigBottomSheet.
            MainNavigationEvent.NotifierPromptEvent -> showNotificationConfigBottomSheet()
            is MainNavigationEvent.PollsBottomSheet -> {
                // Bottom sheets are not back stack entries, so the back stack listener never runs
                // for them; the app bar is collapsed here instead.
                navigateToBottomSheet(BridgePollBottomSheetFragment.newInstance(event.pollId))
                expandAppBarLayout(false, false)
            }
            is MainNavigationEvent.FormsBottomSheet -> {
                // The form sheet also needs the Bridge client id from resources.
                navigateToBottomSheet(
                    BridgeFormBottomSheetFragment.newInstance(
                        event.formId,
                        getString(R.string.bridge_client_id)
                    )
                )
                expandAppBarLayout(false, false)
            }
            is MainNavigationEvent.ShieldsTable -> {
                // Unlike the poll and form sheets, the shields table leaves the app bar as it is.
                navigateToBottomSheet(
                    ShieldTableBottomSheetFragment.newInstance(event.competitionId)
                )
            }
            is MainNavigationEvent.LicencesEvent -> {
                // The title is set on the licences activity before it starts, so its screen shows
                // the localized toolbar title.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.toolbar_licences))
                startActivity(Intent(this, OssLicensesMenuActivity::class.java))
            }
            is MainNavigationEvent.NewsArticleSlugDeepLinkEvent -> {
                // Only the slug and client id go to the view model; the screen does not change
                // here.
                viewModel.handleArticleSlug(event.articleSlug, getString(R.string.bridge_client_id))
            }
        }
    }

    /**
     * The listener runs after each back stack change; if there is no primary navigation fragment,
     * nothing is updated.
     */
    private fun observeBackstackChangedEvents() {
        supportFragmentManager.addOnBackStackChangedListener {
            val fragment: Fragment? = supportFragmentManager.primaryNavigationFragment
            if (fragment != null) {
                onBackstackFragmentChanged(fragment)
            }
        }
    }

    /**
     * Maps the visible screen to the chrome around it. Home checks the home tab, shows the logo
     * toolbar and expands the app bar; News expands the app bar but keeps the toolbar and checked
     * tab; Team gets a transparent status bar and a collapsed app bar with no animation.
     */
    private fun onBackstackFragmentChanged(fragment: Fragment?) {

        // Set the status bar color based on whether we are using a team theme
        if (fragment is TeamFragment) {
            // A transparent status bar lets the team-themed screen draw behind it; every other
            // screen gets colorPrimary.
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        }

        // The is checks are tried in order; any fragment type not listed falls to else and gets an
        // expanded, animated app bar.
        when (fragment) {
            is HomeFragment -> setupNavControls(
                binding.bottomNavigationView.menu.findItem(R.id.menu_home),
                MainToolbar.Config(null, R.drawable.home_page_logo, true, true, false),
                true
            )
            is PlayFragment -> setupNavControls(
                binding.bottomNavigationView.menu.findItem(R.id.menu_play),
                MainToolbar.Config(getString(R.string.toolbar_play)),
                true
            )
            is VideosFragment -> setupNavControls(
                binding.bottomNavigationView.menu.findItem(R.id.menu_videos),
                MainToolbar.Config(getString(R.string.toolbar_videos)),
                true
            )
            is MatchesFragment -> setupNavControls(
                binding.bottomNavigationView.menu.findItem(R.id.menu_games),
                MainToolbar.Config(getString(R.string.toolbar_matches)),
                true
            )
            is MoreFragment -> setupNavControls(
                binding.bottomNavigationView.menu.findItem(R.id.menu_more),
                MainToolbar.Config(getString(R.string.toolbar_more)),
                true
            )
            is NewsFragment -> setupNavControls(
                null,
                null,
                true
            )
            is MatchCentreFragment -> setupNavControls(
                null,
                MainToolbar.Config(getString(R.string.toolbar_match_centre)),
                true
            )
            is PollsMainFragment -> setupNavControls(
                null,
                MainToolbar.Config(getString(R.string.toolbar_polls)),
                true
            )
            is AccountFragment -> setupNavControls(
                null,
                MainToolbar.Config(getString(R.string.toolbar_account)),
                true
            )
            is NotificationCentreFragment -> setupNavControls(
                null,
                MainToolbar.Config(getString(R.string.toolbar_notification_centre)),
                true
            )
            is SettingsFragment -> setupNavControls(
                null,
                MainToolbar.Config(getString(R.string.toolbar_settings)),
                true
            )
            is BridgeArticleFragment -> {
                // No op
            }
            is TeamFragment -> expandAppBarLayout(false, false)
            // Collapses the app bar without changing the toolbar.
            null -> expandAppBarLayout(false, true)
            else -> expandAppBarLayout(true, true)
        }
    }

    /**
     * Set the checked bottom nav item, the app bar state and the toolbar for a specific state.
     */
    private fun setupNavControls(
        checkedMenuItem: MenuItem?,
        toolbarState: MainToolbar.Config?,
        expandAppBarLayout: Boolean,
        animateAppBarLayoutChange: Boolean = true
    ) {
        // Passing null leaves the previously checked tab selected, as for detail screens reached
        // from a tab.
        checkedMenuItem?.isChecked = true
        expandAppBarLayout(expandAppBarLayout, animateAppBarLayoutChange)
        // A null config keeps the toolbar's current contents.
        toolbarState?.let { updateToolbar(it) }
    }

    /**
     * Public, so code outside this activity can change the toolbar.
     */
    fun updateToolbar(toolbarState: MainToolbar.Config) {
        binding.toolbar.update(toolbarState)
    }

    /**
     * Only a fragment whose root view is itself a RecyclerView is stopped. Halting its fling first
     * stops the scroll from working against the app bar change.
     */
    private fun expandAppBarLayout(expanded: Boolean, animate: Boolean) {
        val fragment: Fragment? = supportFragmentManager.primaryNavigationFragment
        (fragment?.view as? RecyclerView)?.stopScroll()
        binding.appBarLayout.setExpanded(expanded, animate)
    }

    private fun navigateToHome() {
        // If no fragment is shown yet, set up the home screen from scratch without a back stack entry.
        if (supportFragmentManager.primaryNavigationFragment == null) {
            // The home fragment is added without a back stack entry, so the back stack listener
            // cannot be relied on; the tab, toolbar and app bar are set here directly.
            setupNavControls(
                binding.bottomNavigationView.menu.findItem(R.id.menu_home),
                MainToolbar.Config(null, R.drawable.home_page_logo, true, true, false),
                true
            )
            navigateToFragment(
                HomeFragment.newInstance(),
                addToBackStack = false
            )
        } else {
            // Else we go back to the home fragment pulling it off the back stack
            val transaction = supportFragmentManager.beginTransaction()
            // Pops every entry down to the root, where Home sits; the back stack listener then
            // applies the home controls.
            clearBackStack()
            transaction.commit()
        }
    }

    /**
     * Articles always open with the app bar collapsed and no animation; the back stack branch for
     * BridgeArticleFragment leaves that in place.
     */
    private fun navigateToArticle(articleId: String, showHero: Boolean) {
        navigateToFragment(BridgeArticleFragment.newInstance(articleId, showHero))
        expandAppBarLayout(false, false)
    }

    /**
     * Pops the team selection screen, then reloads the favourite team so the toolbar's team entry
     * updates through the view state.
     */
    private fun onTeamSelected() {
        supportFragmentManager.popBackStack()
        viewModel.loadFavouriteTeam()
    }

    /**
     * The data reload is requested before the profile click is replayed.
     */
    private fun onProfileChanged() {
        viewModel.loadData()
        viewModel.onProfileClicked()
    }

    /**
     * Clicks on the profile and team entries go back to the view model, which decides where to
     * navigate.
     */
    private fun handleViewState(viewState: MainViewModel.ViewState) {
        binding.toolbar.setProfile(viewState.profile) { viewModel.onProfileClicked() }
        binding.toolbar.setTeam(viewState.team) { viewModel.onSelectedTeamClicked() }
    }

    /**
     * Returning true marks an event as handled here; any other event type returns false.
     */
    private fun registerBridgeEventListeners() {
        ICBridgeUICompose.registerEventListener { event ->
            when (event) {
                is BridgeEvent.ViewArticleEvent -> viewModel.sendNavigationEvent(
                    MainNavigationEvent.Article(event.article.articleId)
                )
                is BridgeEvent.VideoEvent.YouTubeEvent -> openYoutubeVideo(this, event.videoId) {
                    // Shown when openYoutubeVideo reports that the video could not be opened.
                    showToast(this, getString(R.string.generic_error_caption))
                }
                is BridgeEvent.OpenPollEvent -> viewModel.handlePollDialogEvent(event.poll.pollId)
                is BridgeEvent.OpenFormEvent -> viewModel.handleFormDialogEvent(event.form.formId)
                is BridgeEvent.WebLinkEvent -> showWebLink(
                    context = this,
                    website = event.url,
                    toolbarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark),
                    navigationBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark)
                )
                else -> return@registerEventListener false
            }
            return@registerEventListener true
        }
    }

    /**
     * The result listener is registered before the sheet is shown, so the answer is caught. It is
     * bound to this activity's lifecycle, and registering again for the same key replaces the
     * earlier listener.
     */
    private fun showNotificationConfigBottomSheet() {
        supportFragmentManager.setFragmentResultListener(
            MatchCenterNotificationConfigBottomSheet.REQUEST_KEY, this
        ) { _, result ->
            if (result.getBoolean(MatchCenterNotificationConfigBottomSheet.ACCEPTED_KEY)) {
                // Only an accepted result leads on to the notification centre; a dismissal does
                // nothing.
                viewModel.sendNavigationEvent(MainNavigationEvent.NotificationCentre)
            }
        }
        MatchCenterNotificationConfigBottomSheet.newInstance()
            .show(supportFragmentManager, "MatchCenterNotificationConfigBottomSheet")
    }

    /**
     * Below Android 13 no runtime permission is needed to post notifications, so nothing happens
     * there.
     */
    private fun promptForNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Directly ask for the permission
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * The default tag is the fragment's canonical class name, so all instances of one screen type
     * share a tag. Screens fade in and out, and no pop animations are set.
     */
    private fun navigateToFragment(
        fragment: Fragment,
        tag: String? = fragment.javaClass.canonicalName,
        clearBackstack: Boolean = false,
        addToBackStack: Boolean = true,
        shouldPopBackstack: Boolean = false
    ) {
        switchFragment(
            supportFragmentManager,
            binding.fragmentContainerView.id,
            fragment,
            tag,
            clearBackstack,
            addToBackStack,
            shouldPopBackstack,
            TransitionAnimation(
                R.anim.fade_in,
                R.anim.fade_out,
                null,
                null
            )
        )
    }

    /**
     * Tagged with the sheet's canonical class name, like fragments in navigateToFragment.
     */
    private fun navigateToBottomSheet(fragment: BottomSheetDialogFragment) {
        fragment.show(supportFragmentManager, fragment.javaClass.canonicalName)
    }

    /**
     * The count is read once, and each popBackStack call queues one pop. An IllegalStateException
     * is logged and the loop goes on to the remaining entries.
     */
    fun AppCompatActivity.clearBackStack() {
        repeat(supportFragmentManager.backStackEntryCount) {
            try {
                supportFragmentManager.popBackStack()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    companion object {
        /**
         * Request code matched in onActivityResult to spot a return from AuthActivity.
         */
        private const val AUTH_RESULT_CODE = 1234

        private const val DEEP_LINK_KEY = "DEEP_LINK_KEY"
        private const val URL_KEY = "url"
        /**
         * Both extras are always put, even when null; onCreate and onNewIntent then read them back
         * and pass null values on to initialNavigation.
         */
        fun getIntent(origin: Context, deepLink: DeepLink?, url: String? = null) =
            Intent(origin, MainActivity::class.java).apply {
                putExtra(DEEP_LINK_KEY, deepLink)
                putExtra(URL_KEY, url)
            }
    }
}

// The forms a web link is opened and a screen switched with, under their first names.
private fun showWebLink(context: android.content.Context, website: String, toolbarColor: Int, navigationBarColor: Int) =
    showWebLink(context, url = website, toolbarColor = toolbarColor, secondaryToolbarColor = navigationBarColor)

/**
 * Forwards every argument, in order, to the FragmentManager extension, so navigateToFragment can
 * pass the manager as the first argument.
 */
private fun switchFragment(
    fragmentManager: androidx.fragment.app.FragmentManager, containerViewId: Int, fragment: Fragment, tag: String?,
    clearBackstack: Boolean, addToBackstack: Boolean, shouldPopBackStack: Boolean, transitionAnimation: TransitionAnimation?
) = fragmentManager.switchFragment(containerViewId, fragment, tag, clearBackstack, addToBackstack, shouldPopBackStack, transitionAnimation)
