/*
 * Renders a betting banner in one of three layouts, picked by the state given to setState: three
 * home/draw/away odds buttons, one correct-score button, or one accumulator button with combined
 * odds. Each setState call first hides every button and clears the left text. The chosen setter
 * then fills in texts, attaches click listeners and shows only its own buttons. Clicks open a web
 * link through FanScoreNavigator, and match-odds and accumulator clicks first broadcast a tracking
 * event through Tracker. Accumulator links are built for FanScoreBetting.bettingClient, and each
 * client has its own URL layout.
 */
package com.cysanix.fs.betting.ui.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cysanix.fs.betting.BettingClient
import com.cysanix.fs.betting.FanScoreBetting
import com.cysanix.fs.betting.domain.OddsOutcome
import com.cysanix.fs.betting.ui.R
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastWebLink
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink

import java.text.DecimalFormat

class BettingBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the banner layout into this FrameLayout, so every findViewById below finds
        // children of that layout.
        inflate(context, R.layout.view_betting_banner, this)

        // A tap on the background always opens the fixed banner link from resources, whatever
        // state is shown.
        findViewById<ImageView>(R.id.banner_background).setOnClickListener {
            FanScoreNavigator.navigator.navigateToWebLink(
                context.getString(R.string.fanscore_betting_ui__banner_web_link)
            )
        }
    }

    /**
     * A null state leaves the banner blank: resetState runs, the null branch does nothing, and no
     * buttons are shown.
     */
    fun setState(state: BettingBannerViewState?) {
        // The reset must come first, or buttons shown by an earlier state, such as the three 1X2
        // buttons, would stay visible next to the new one.
        resetState()

        when (state) {
            is BettingBanner1X2ViewState -> set1X2State(state)
            is BettingBannerCorrectScoreViewState -> setCorrectScoreState(state)
            is BettingBannerAccumulatorViewState -> setAccumulatorState(state)
            null -> {}
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden buttons' space in the layout. Only left_text is
     * cleared; the single button keeps its old texts but is hidden with it.
     */
    private fun resetState() {
        findViewById<LinearLayout>(R.id.single_button).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.home_button).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.draw_button).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.away_button).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.left_text).text = ""
    }

    private fun setAccumulatorState(state: BettingBannerAccumulatorViewState) {
        // Combined decimal odds are the product of all legs: legs at 1.5 and 2.0 give 3.0. An
        // empty list leaves the product at 1.0.
        val totalDecimalOdds: Double = state.outcomes.fold(1.0) { acc, curr -> acc * curr.decimalOdds }

        // Decimal odds minus one give the "x/1" price. No fraction digits, so it is rounded to a
        // whole number: 7.0 shows as "@6/1".
        val oddsFormatter = DecimalFormat("###,###,###,###,###,###,###")

        val leftTextValue = "@${oddsFormatter.format(totalDecimalOdds - 1)}/1"
        findViewById<TextView>(R.id.left_text).text = leftTextValue

        findViewById<TextView>(R.id.single_text).text = resources.getString(R.string.fanscore_betting_ui__banner_accumulator_button)

        // Whole-number pattern again; DecimalFormat rounds half-even by default, so the shown
        // return has no pence.
        val moneyFormatter = DecimalFormat("###,###,###,###,###,###,###")

        // Return on a £10 stake, stake included: a total of 3.0 shows "£30".
        val singleButtonTextValue = "£${moneyFormatter.format(totalDecimalOdds * 10)}"
        findViewById<TextView>(R.id.single_odds).text = singleButtonTextValue
        findViewById<LinearLayout>(R.id.single_button).setOnClickListener {
            // Tracking is sent before navigating, and the link is built when the button is
            // clicked, so it uses the betting client current at that moment.
            trackBettingUrl("predictor_accumulator_odds", generateAccumulateUrl(state.outcomes))
            FanScoreNavigator.navigator.navigateToWebLink(generateAccumulateUrl(state.outcomes))
        }

        findViewById<LinearLayout>(R.id.single_button).visibility = View.VISIBLE
    }

    /**
     * This is a when expression over the BettingClient enum with no else, so a new client value
     * will not compile until it gets a branch here. All three branches read the same accumulator
     * base URL resource.
     */
    private fun generateAccumulateUrl(outcomes: List<OddsOutcome>) : String {
        return when(FanScoreBetting.bettingClient) {
            BettingClient.BET_BRIGHT -> {
                val betBrightAccumulatorBaseUrl = resources.getString(R.string.fanscore_betting_ui__accumulator_url)
                generateBetBrightAccumulateUrl(betBrightAccumulatorBaseUrl, outcomes)
            }
            BettingClient.BET_UK -> {
                val betUkAccumulatorBaseUrl = resources.getString(R.string.fanscore_betting_ui__accumulator_url)
                generateBetUKAccumulateUrl(betUkAccumulatorBaseUrl, outcomes)
            }
            BettingClient.BETFRED -> {
                val betFredAccumulatorBaseUrl = resources.getString(R.string.fanscore_betting_ui__accumulator_url)
                generateBetfredAccumulateUrl(betFredAccumulatorBaseUrl, outcomes)
            }
        }
    }

    /**
     * Parameters are joined with "&", so the base URL resource must already hold a "?" query.
     * Selections and markets are separate comma lists in the same leg order: ids a,b with markets
     * m,n give "selection=a,b&market=m,n".
     */
    private fun generateBetfredAccumulateUrl(accumulatorUrl: String, outcomes: List<OddsOutcome>): String {
        val appId = resources.getString(R.string.fanscore_betting_ui__app_id)
        val selections = outcomes.map { it.outcomeId }.joinToString(separator = ",")
        val markets = outcomes.map { it.marketId }.joinToString(separator = ",")

        val utmSource = context.resources.getString(
                R.string.fanscore_betting_ui__betfred_accumulator_link_utm_source_tag)
        val utmMedium = context.resources.getString(
                R.string.fanscore_betting_ui__betfred_accumulator_link_utm_medium_tag)

        // UTM tags are only appended when both of them are configured
        val utmTagString = if (utmSource.isNotEmpty() && utmMedium.isNotEmpty()) "&utm_source=$utmSource&utm_medium=$utmMedium" else ""

        return "$accumulatorUrl&btag=$appId&selection=$selections&market=$markets$utmTagString"
    }

    /**
     * Leg ids go into the path, joined by "-": ids a and b give
     * "<base>/a-b?btag=BTAG_PLACEHOLDER".
     */
    private fun generateBetBrightAccumulateUrl(accumulatorUrl: String, outcomes: List<OddsOutcome>): String {
        val selections = outcomes.joinToString(separator = "-", transform = { it.outcomeId })
        return "$accumulatorUrl/$selections?btag=BTAG_PLACEHOLDER"
    }

    private fun generateBetUKAccumulateUrl(accumulatorBaseUrl: String, outcomes: List<OddsOutcome>): String {
        val appId = resources.getString(R.string.fanscore_betting_ui__app_id)

        // The token comes from the betting repository each time a link is built, and it goes into
        // the query as returned.
        val token = FanScoreBetting.bettingRepository.getBettingToken()

        // The first leg carries the £10 stake and an unindexed LineID, and later legs are indexed
        // from 1: ids a, b, c give "StakeAmount=10&LineID=a&LineID[1]=b&LineID[2]=c".
        val outcomeStrings: List<String> = outcomes.mapIndexed { index, outcome ->
            if (index == 0) "StakeAmount=10&LineID=${outcome.outcomeId}"
            else "LineID[$index]=${outcome.outcomeId}"
        }

        return "$accumulatorBaseUrl?token=$token&intended=/betting&x-client-id=$appId&${outcomeStrings.joinToString("&")}"
    }

    private fun setCorrectScoreState(state: BettingBannerCorrectScoreViewState) {
        // The pattern forces two fraction digits, and ".00" is stripped afterwards, so whole
        // prices lose their decimals while others keep two: decimal odds 5.0 show "@4/1" and 4.5
        // show "@3.50/1".
        val oddsFormatter = DecimalFormat("###,###,###,###,###,###,###.00")

        val leftTextValue = "@${oddsFormatter.format(state.outcome.decimalOdds - 1).removeSuffix(".00")}/1"
        findViewById<TextView>(R.id.left_text).text = leftTextValue
        findViewById<TextView>(R.id.single_text).text = resources.getString(R.string.fanscore_betting_ui__banner_correct_score_button,
            state.homeScore, state.awayScore)

        val moneyFormatter = DecimalFormat("###,###,###,###,###,###,###.00")

        // Winnings on a £10 stake, stake excluded: decimal odds 5.0 give (5.0 - 1) * 10 = 40,
        // shown as "£40".
        val singleButtonTextValue = "£${moneyFormatter.format((state.outcome.decimalOdds.toFloat() - 1) * 10).removeSuffix(".00")}"
        findViewById<TextView>(R.id.single_odds).text = singleButtonTextValue
        // This click navigates without a tracking broadcast, unlike the other two states.
        findViewById<LinearLayout>(R.id.single_button).setOnClickListener {
            FanScoreNavigator.navigator.navigateToWebLink(state.outcome.betslipUrl)
        }

        findViewById<LinearLayout>(R.id.single_button).visibility = View.VISIBLE
    }

    private fun set1X2State(state: BettingBanner1X2ViewState) {
        // A fixed caption takes the place of the odds text that the other two states show here.
        findViewById<TextView>(R.id.left_text).text = resources.getString(R.string.fanscore_betting_ui__1x2_banner_text)

        // A missing outcome shows "-". Its button is still made visible below, but a tap does
        // nothing because the listener finds no betslip link.
        findViewById<TextView>(R.id.home_odds).text = state.homeOutcome?.fractionalOdds ?: "-"
        findViewById<TextView>(R.id.draw_odds).text = state.drawOutcome?.fractionalOdds ?: "-"
        findViewById<TextView>(R.id.away_odds).text = state.awayOutcome?.fractionalOdds ?: "-"

        // All three listeners send the same tracking name, so match-odds clicks differ only by
        // their URL.
        findViewById<LinearLayout>(R.id.home_button).setOnClickListener {
            state.homeOutcome?.betslipUrl?.let { link -> run {
                trackBettingUrl("predictor_match_odds", link)
                FanScoreNavigator.navigator.navigateToWebLink(link)
            } }
        }
        findViewById<LinearLayout>(R.id.draw_button).setOnClickListener {
            state.drawOutcome?.betslipUrl?.let { link -> run {
                trackBettingUrl("predictor_match_odds", link)
                FanScoreNavigator.navigator.navigateToWebLink(link)
            } }
        }
        findViewById<LinearLayout>(R.id.away_button).setOnClickListener {
            state.awayOutcome?.betslipUrl?.let { link ->
                run {
                    trackBettingUrl("predictor_match_odds", link)
                    FanScoreNavigator.navigator.navigateToWebLink(link)
                } }
        }

        findViewById<LinearLayout>(R.id.home_button).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.draw_button).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.away_button).visibility = View.VISIBLE
    }

    /**
     * Wraps the URL in a WebLink broadcast whose screen carries the event name and the current
     * betting client's tracking name.
     */
    private fun trackBettingUrl(name: String, url: String) {
        Tracker.trackingBroadcaster.sendBroadcast(
            BroadcastWebLink(
                webLink = WebLink(
                    screen = Screen(name, clientName = FanScoreBetting.bettingClient.trackingName),
                    url = url
                )
            )
        )
    }
}

/**
 * The named clientName argument makes trackBettingUrl's call resolve to this file-private helper,
 * which passes the client name on as the Screen's contentDescription.
 */
private fun Screen(name: String, clientName: String) = Screen(name, contentDescription = clientName)
