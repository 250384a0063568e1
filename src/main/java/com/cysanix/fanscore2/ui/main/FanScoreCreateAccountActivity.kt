/*
 * Runs the create-account and sign-in flow as six pages in one ViewPager: a predictions-complete
 * page, two registration steps, sign in, forgotten password and its confirmation. onCreate reads
 * optional flags from the intent and passes three of them to the first page's fragment through
 * CreateAccountPagerAdapter. It can then jump to the page given by the SCREEN extra. A page-change
 * listener keeps the action bar colour and the page counter in step with the current page.
 * onBackPressed moves between pages instead of closing where a previous page exists. The login,
 * register and account-complete callbacks each set a result and finish the activity.
 */
package com.cysanix.fanscore2.ui.main

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.data.auth.FanScoreLoginCallback
import com.cysanix.fanscore2.ui.authentication.FanScoreCreateAccount1Fragment
import com.cysanix.fanscore2.ui.common.NonSwipeableViewPager
import com.cysanix.fs.profile.domain.UserProfile
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.startScreenTracking
import java.io.File
import kotlin.Pair

@Deprecated(message = "Use FanScoreAuth library")
class FanScoreCreateAccountActivity : AppCompatActivity(), FanScoreLoginCallback, FanScoreCreateAccount2Fragment.AccountComplete {

    companion object {
        val USER = "user"
        val ROOT = "root"
        val LOGIN = "login"
        val VOUCHERS = "vouchers"
        val TICKETS = "tickets"
        val SCREEN = "screen"

        /**
         * These values are positions in CreateAccountPagerAdapter's fragments list, so they must stay
         * in the same order as that list.
         */
        val SCREEN_PREDIECTED = 0
        val SCREEN_REGISTER = 1
        val SCREEN_REGISTER2 = 2
        val SCREEN_SIGN_IN = 3
        val SCREEN_FORGOT_PASSWORD = 4
        val SCREEN_FORGOT_PASSWORD_COMPLETE = 5
    }

    /**
     * Built once in onCreate and kept so tracking can read its page names and later code can
     * refresh it.
     */
    var viewPagerAdapter: CreateAccountPagerAdapter? = null
    var newAvatarImage: File? = null
    var user: UserProfile? = null
    var root: Boolean = false
    var login: Boolean = false
    var vouchers: Boolean = false
    var tickets: Boolean = false
    var prePopulateLoginEmail: String = ""

    /**
     * The property already generates a JVM setter named setPrePopulateLoginEmail, so this function
     * needs a different JVM name to avoid a signature clash.
     */
    @JvmName("prePopulateLoginEmailTo")
    fun setPrePopulateLoginEmail(email: String) {
        prePopulateLoginEmail = email
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra is read only when present, so a missing key leaves the field at its default
        // of null, false or false.
        if (intent != null && intent.hasExtra(USER)) {
            user = intent.getParcelableExtra(USER)
        }

        if (intent != null && intent.hasExtra(ROOT)) {
            root = intent.getBooleanExtra(ROOT, false)
        }

        if (intent != null && intent.hasExtra(LOGIN)) {
            login = intent.getBooleanExtra(LOGIN, false)
        }

        if (intent != null && intent.hasExtra(VOUCHERS)) {
            vouchers = intent.getBooleanExtra(VOUCHERS, false)
        }

        if (intent != null && intent.hasExtra(TICKETS)) {
            tickets = intent.getBooleanExtra(TICKETS, false)
        }

        setContentView(R.layout.activity_fanscore_create_an_account)
        title = null

        // Must come after the extras are read, because login, vouchers and tickets are copied into
        // the first fragment's arguments when the adapter is constructed.
        viewPagerAdapter = CreateAccountPagerAdapter(supportFragmentManager, login, vouchers, tickets)
        findViewById<ViewPager>(R.id.fanscore_create_view_pager)?.adapter = viewPagerAdapter

        setupViewPagerTracking()

        // Without this extra the pager stays on page 0. The jump has no animation, so intermediate
        // pages are not scrolled through.
        if (intent != null && intent.hasExtra(SCREEN)) {
            findViewById<ViewPager>(R.id.fanscore_create_view_pager)?.setCurrentItem(intent.getIntExtra(SCREEN, SCREEN_PREDIECTED), false)
        }

        viewPagerAdapter?.notifyDataSetChanged()

        findViewById<ViewPager>(R.id.fanscore_create_view_pager)?.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                drawPageCounter(position)
            }
        })

        // The listener is added after the initial jump, so it never sees that first selection and
        // the counter is drawn here for the starting page.
        drawPageCounter(findViewById<ViewPager>(R.id.fanscore_create_view_pager).currentItem)
    }

    override fun onBackPressed() {
        // With root set, backing out of anything but the second registration step or forgotten
        // password closes the activity. For example, page 1 finishes here, while without root it
        // would go back to page 0.
        if (root) {
            val screen = findViewById<ViewPager>(R.id.fanscore_create_view_pager).currentItem
            if (screen == SCREEN_REGISTER2){
                findViewById<ViewPager>(R.id.fanscore_create_view_pager).setCurrentItem(findViewById<ViewPager>(R.id.fanscore_create_view_pager).currentItem - 1)
            } else if (screen == SCREEN_FORGOT_PASSWORD) {
                findViewById<ViewPager>(R.id.fanscore_create_view_pager).setCurrentItem(SCREEN_SIGN_IN, false)
            } else {
                finish()
            }
            return
        }

        val screen = findViewById<ViewPager>(R.id.fanscore_create_view_pager).currentItem

        // From page 1 this goes to 0, and from page 2 to 1, with animation. Sign in always returns
        // to page 0, and forgotten password returns to sign in (3).
        if (screen == SCREEN_REGISTER || screen == SCREEN_REGISTER2) {
            findViewById<ViewPager>(R.id.fanscore_create_view_pager).setCurrentItem(findViewById<ViewPager>(R.id.fanscore_create_view_pager).currentItem - 1)
        } else if (screen == SCREEN_SIGN_IN) {
            findViewById<ViewPager>(R.id.fanscore_create_view_pager).setCurrentItem(0, false)
        }  else if (screen == SCREEN_FORGOT_PASSWORD) {
            findViewById<ViewPager>(R.id.fanscore_create_view_pager).setCurrentItem(SCREEN_SIGN_IN, false)
        } else {
            // Pages 0 and 5, and any other index, fall through to the normal back behaviour.
            super.onBackPressed()
        }
    }

    /**
     * The action bar uses the primary colour only on the first page and is transparent elsewhere.
     * The counter container is visible only on the two registration pages.
     */
    private fun drawPageCounter(position: Int) {

        if (position == SCREEN_PREDIECTED) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(baseContext, R.color.fanscore_primary_color)))
        } else {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(baseContext, android.R.color.transparent)))
        }

        if (position == SCREEN_REGISTER || position == SCREEN_REGISTER2) {
            findViewById<View>(R.id.fanscore_create_an_account_page_count_container)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.fanscore_create_an_account_page_count_container)?.visibility = View.GONE
        }

        // The raw page index is formatted against a fixed total of 2. Page 1 passes (1, 2) and
        // page 2 passes (2, 2).
        findViewById<TextView>(R.id.fanscore_create_an_account_page_count)?.text = getString(R.string.fanscore_create_an_account_page_counter,
            position, 2)
    }

    /**
     * Advances one page with animation. For example, fragments on page 1 call this to reach page
     * 2.
     */
    fun nextFragment() {
        findViewById<ViewPager>(R.id.fanscore_create_view_pager)?.setCurrentItem(findViewById<ViewPager>(R.id.fanscore_create_view_pager)?.currentItem?.plus(1) ?: 0)
    }

    /**
     * Jumps straight to one of the SCREEN_* indices without animation.
     */
    fun navigateTo(screen: Int) {
        findViewById<ViewPager>(R.id.fanscore_create_view_pager)?.setCurrentItem(screen, false)
    }

    override fun onAccountComplete() {
        this.setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupViewPagerTracking() {
        // Each page's display name, the first item of its pair, becomes a tracked Screen in
        // adapter order. The tracker's starting index comes from the same SCREEN extra used for
        // the initial jump.
        val pages = viewPagerAdapter?.fragments?.map { Screen(it.first) }
        findViewById<ViewPager>(R.id.fanscore_create_view_pager).startScreenTracking(pages ?: listOf(), this, intent.getIntExtra(SCREEN, SCREEN_PREDIECTED))
    }

    /**
     * All six fragments are created eagerly in init, and getItem hands back those same instances
     * rather than new ones.
     */
    class CreateAccountPagerAdapter(fragmentManager: FragmentManager, login: Boolean, vouchers: Boolean, tickets: Boolean) : FragmentStatePagerAdapter(fragmentManager) {
        val fragments: List<Pair<String, Fragment>>

        init {
            val fragment = FanScorePredictionsCompleteFragment()

            val b = Bundle()
            b.putBoolean(LOGIN, login)
            b.putBoolean(VOUCHERS, vouchers)
            b.putBoolean(TICKETS, tickets)
            fragment.arguments = b

            fragments = listOf(
                    "FanScore Predictions Complete" to fragment,
                    "Create FanScore Account" to FanScoreCreateAccount1Fragment(),
                    "Complete FanScore Account" to FanScoreCreateAccount2Fragment(),
                    "FanScore Sign In" to FanScoreLoginFragment(),
                    "FanScore Forgotten Password" to FanScoreForgottenPasswordFragment(),
                    "FanScore Forgotten Password Complete" to FanScoreForgottenPasswordCompleteFragment()
            )
        }
        override fun getItem(position: Int): Fragment = fragments[position].second

        override fun getCount(): Int = fragments.count()
    }

    override fun onFanScoreLogin() {
        // Result code telling the caller that the user logged in
        setResult(29546)
        finish()
    }
    /**
     * Logout and the logged-in notification cause no action in this activity.
     */
    override fun onFanScoreLogout() {
    }
    override fun onUserLoggedIn() {
    }
    override fun onFanScoreRegister() {
        // Result code telling the caller that the user registered
        setResult(29547)
        finish()
    }
}
