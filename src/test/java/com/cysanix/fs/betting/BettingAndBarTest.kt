package com.cysanix.fs.betting

import android.app.Application
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cysanix.fs.FanScoreGamesTestEnv
import com.cysanix.fs.FragmentHost
import com.cysanix.fs.bar.core.network.FanScoreBar
import com.cysanix.fs.bar.core.network.model.BarModel
import com.cysanix.fs.bar.ui.view.FanScoreBarView
import com.cysanix.fs.betting.ui.R
import com.cysanix.fs.betting.ui.agecheck.AgeCheckDialogFragment
import com.cysanix.fs.betting.ui.banner.BettingBanner1X2ViewState
import com.cysanix.fs.betting.ui.banner.BettingBannerAccumulatorViewState
import com.cysanix.fs.betting.ui.banner.BettingBannerView
import com.cysanix.fs.predictor.FanScorePredictor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rGB") // a fan in the UK, where betting content may show
class BettingAndBarTest {

    /**
     * Getters read the current application and repository after setUp has initialised them.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val betting get() = FanScoreBetting.bettingRepository

    @Before
    fun setUp() {
        FanScoreGamesTestEnv.start(app)
        FanScoreGamesTestEnv.signIn()
        // The network country is set to "gb" to match the en-rGB qualifier.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkCountryIso("gb")
    }

    @After
    fun tearDown() = FanScoreGamesTestEnv.stop()

    @Test
    fun theBannerShowsTheOddsAndOpensTheBetslip() {
        // An id the server does not know gets no entry instead of failing the whole call.
        val outcomes = betting.getOdds(listOf("m2", "unknown")).blockingGet()
        assertEquals(null, outcomes["unknown"])
        // The match's outcomes destructure in order as home, draw and away.
        val (home, draw, away) = outcomes["m2"]!!

        val banner = BettingBannerView(app)
        banner.setState(BettingBanner1X2ViewState(home, draw, away))
        // Each outcome shows its fractional price.
        assertEquals(listOf("6/4", "20/1", "4/5"), listOf(R.id.home_odds, R.id.draw_odds, R.id.away_odds).map { banner.findViewById<TextView>(it).text.toString() })
        banner.findViewById<LinearLayout>(R.id.draw_button).performClick()
        // nextStartedActivity takes the activity start recorded by the draw button's click.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://betting.fanscore-games.example/slip/102", opened.dataString)
    }

    @Test
    fun theAccumulatorBannerShowsTheFractionalPrice() {
        // Index 1 is the draw, the same position the destructuring above uses.
        val draw = betting.getOdds(listOf("m2")).blockingGet()["m2"]!![1]

        val banner = BettingBannerView(app)
        banner.setState(BettingBannerAccumulatorViewState(listOf(draw)))
        // The accumulator banner puts "@" before the combined fractional price.
        assertEquals("@20/1", banner.findViewById<TextView>(R.id.left_text).text.toString())
    }

    @Test
    fun bettingShowsOnlyAfterTheAgeCheckSaysOver18() {
        // Before the age check is answered, betting stays hidden.
        assertFalse(betting.shouldShowBetting().blockingGet())
        val host = FragmentHost(AgeCheckDialogFragment.newInstance())
        // The dialog is the only fragment FragmentHost added to the activity.
        val dialog = host.activity.supportFragmentManager.fragments.single() as AgeCheckDialogFragment

        host.click(dialog.requireView().findViewById<Button>(R.id.under_18_button))
        assertTrue(betting.ageCheckDialogHasBeenAnswered())
        // Answering under 18 marks the check as answered but keeps betting hidden.
        assertFalse(betting.shouldShowBetting().blockingGet())

        betting.setUserOver18(true)
        // Setting over 18 directly is enough to show betting.
        assertTrue(betting.shouldShowBetting().blockingGet())
    }

    @Test
    fun theBarOffersThePredictorUntilEveryOpenQuestionIsAnswered() {
        val clicked = mutableListOf<BarModel.Type?>()
        val bar = FanScoreBarView(app)
        bar.setOnBarClickListener { clicked.add(it) }
        // The empty fragment only provides an activity, and setContentView attaches the bar to its
        // window.
        FragmentHost(androidx.fragment.app.Fragment()).activity.setContentView(bar)
        bar.performClick()
        // With predictor questions still open, a click on the bar reports PREDICTOR.
        assertEquals(listOf(BarModel.Type.PREDICTOR), clicked)

        FanScorePredictor.predictorRepository.postAnswer("q3", "t3").blockingGet()
        FanScorePredictor.predictorRepository.postAnswer("q4", "q4-p7").blockingGet()
        // Once q3 and q4 are answered, the bar data for the signed-in fan's token has type
        // ACCOUNT.
        assertEquals(BarModel.Type.ACCOUNT, FanScoreBar.barRepository.getBarData(FanScoreGamesTestEnv.token()).blockingGet().type)
    }
}
