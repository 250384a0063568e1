/*
 * Shows a pager of prediction questions, or of past results when the RESULTS argument is true, and
 * keeps it in step with a PredictionsViewModel. onCreate injects the factory, creates the view
 * model, registers every LiveData observer and reads the mode flag. onStart and sign-in changes
 * ask the view model for questions or results. The observers store the lists in fields and call
 * FanScorePredictorsAdapter.refresh, which rebuilds the child pages from those fields. Page
 * changes update the counter, the arrows and the view model, and sponsor or bet banners are drawn
 * from their own states.
 */
package com.cysanix.fanscore2.ui.widget

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.error
import com.cysanix.fanscore2.ui.common.NonSwipeableViewPager
import com.cysanix.fanscore2.ui.main.FanScore1x2PredictorFragment
import com.cysanix.fanscore2.ui.main.FanScoreFirstTryScorerPredictorFragment
import com.cysanix.fanscore2.ui.main.FanScoreFragment
import com.cysanix.fanscore2.ui.main.FanScoreFullTimePredictorFragment
import com.cysanix.fanscore2.ui.main.FanScorePredictedPredictorFragment
import com.cysanix.fanscore2.ui.main.FanScorePredictorFragment
import com.cysanix.fanscore2.ui.main.ScorePredictionChangedListener
import com.cysanix.fs.betting.ui.banner.BettingBannerView
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.navigator.NavigationEvent
import com.cysanix.fs.predictor.domain.Answer
import com.cysanix.fs.predictor.domain.question.MultiQuestion
import com.cysanix.fs.predictor.domain.question.Question
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastWebLink
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.models.WebLink

import javax.inject.Inject

/**
 * Implements ScorePredictionChangedListener so that a reported score reaches the view model with
 * the pager's current index attached.
 */
class PredictionsFragment : Fragment(), ScorePredictionChangedListener {

    /**
     * Set by the injection call in onCreate; it must be assigned before the view model is
     * requested.
     */
    @Inject lateinit var viewModelFactory: PredictionsViewModelFactory
    private lateinit var viewModel: PredictionsViewModel

    /**
     * Stays null until the first onViewCreated. Observer updates that arrive earlier only change
     * the list fields, and the pages are built on a later refresh.
     */
    private var adapter: FanScorePredictorsAdapter? = null

    /**
     * questions is read in prediction mode and previousQuestions in results mode; answers serves
     * both modes and is matched to questions by id in refresh.
     */
    private var questions: List<Question> = listOf()
    private var previousQuestions: List<Question> = listOf()
    private var answers: List<Answer> = listOf()
    /**
     * Chooses which list the adapter, page counter and arrows read, and whether questions or
     * results are fetched.
     */
    private var results: Boolean = false

    companion object {
        /**
         * Argument key read in onCreate; when it is absent, results stays false.
         */
        val RESULTS = "results"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FanScore.fanScoreComponent.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PredictionsViewModel::class.java)

        // Each observer uses the fragment as its lifecycle owner, so it stays registered when the
        // view is recreated and only delivers while the fragment is at least started.
        observeShowQuestions()
        observeShowResults()
        observeShowSponsors()
        observeShowNetworkError()
        observeNavigateTo()
        observeShowBetBanner()
        observeSignInStatus()

        // This runs after the observers are registered, but LiveData delivers nothing before
        // onStart, so results is already set when the first callback runs.
        arguments?.let {
            if (it.containsKey(RESULTS)) {
                results = it.getBoolean(RESULTS)
            }
        }
    }

    private fun observeSignInStatus() {
        // Any sign-in status change reloads the data for the current mode, as onStart does.
        viewModel.userSignInStatus.observe(this, Observer {
            showQuestionAndAnswers()
        })
    }

    private fun observeShowBetBanner() {
        // The bet banner takes the place of the bottom sponsor image: the image is hidden, then
        // the banner is shown and given the state.
        viewModel.showBetBanner.observe(this, Observer { state ->
            view!!.let { view ->
                view.findViewById<ImageView>(R.id.fanscore_predictors_bottom_banner_image).visibility = View.GONE

                view.findViewById<BettingBannerView>(R.id.betting_banner).visibility = View.VISIBLE
                view.findViewById<BettingBannerView>(R.id.betting_banner).setState(state)
            }
        })
    }

    private fun observeShowSponsors() {
        viewModel.showSponsors.observe(this, Observer { state ->
            if (state != null) drawSponsorBanners(state)
        })
    }

    private fun observeNavigateTo() {
        // A non-null screen is passed to the parent only when the parent is a FanScoreFragment. A
        // null value instead advances the pager by one page.
        viewModel.navigateTo.observe(this, Observer { screenEnum ->
            if (screenEnum != null) {
                (parentFragment as? FanScoreFragment)?.navigateTo(screenEnum)
            } else {
                view!!.let { view ->
                    view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.let {
                        // From page 2 the pager moves to page 3. ViewPager clamps a position past
                        // the last page to the last page.
                        it.currentItem = view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.currentItem?.plus(1) ?: 0
                    }
                }
            }
        })
    }

    private fun observeShowNetworkError() {
        // The error is shown only while a view exists; otherwise the event is dropped.
        viewModel.showNetworkError.observe(this, Observer {
            view?.let { view ->
                val snackbar = Snackbar.make(view, R.string.fanscore_error, Snackbar.LENGTH_LONG)
                snackbar.error()
            }
        })
    }

    private fun observeShowResults() {
        // Results replace previousQuestions and answers and leave questions untouched; refresh
        // then rebuilds the pages from previousQuestions.
        viewModel.showResults.observe(this, Observer { questionsWithAnswers ->
            if (questionsWithAnswers != null) {
                previousQuestions = questionsWithAnswers.questions
                answers = questionsWithAnswers.answers
                adapter?.refresh()
            }
        })
    }

    private fun observeShowQuestions() {
        viewModel.showQuestions.observe(this, Observer { questionsWithAnswers ->
            if (questionsWithAnswers != null) {
                // An empty list switches to the empty state and keeps the earlier questions and
                // answers.
                if (questionsWithAnswers.questions.isEmpty()) {
                    showNoQuestionsState()
                } else {
                    // The fields are set before refresh because refresh builds its pages from
                    // them.
                    questions = questionsWithAnswers.questions
                    answers = questionsWithAnswers.answers
                    view?.let { view ->
                        view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.no_predictions_text).visibility = View.GONE
                        view.findViewById<ImageView>(R.id.no_predictions_image).visibility = View.GONE
                    }
                    adapter?.refresh()
                }
            }
        })
    }

    /**
     * INVISIBLE hides the pager but keeps its space in the layout, while the empty-state text and
     * image are shown.
     */
    private fun showNoQuestionsState() {
        view!!.let { view ->
            view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager).visibility = View.INVISIBLE

            view.findViewById<TextView>(R.id.no_predictions_text).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.no_predictions_image).visibility = View.VISIBLE
        }

    }

    override fun onStart() {
        super.onStart()

        // Every start fetches again, so returning to this fragment reloads questions or results.
        showQuestionAndAnswers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_predictors, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This sets only the starting state of the right arrow; drawNavigationArrows recomputes
        // both arrows on each page change.
        if (results) {
            view.findViewById<ImageView>(R.id.fanscore_predictors_right_arrow)?.visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.fanscore_predictors_right_arrow)?.visibility = View.GONE
        }

        // The adapter is reused when the view is recreated, so its pages and labels survive until
        // the next refresh.
        if (adapter == null) {
            adapter = FanScorePredictorsAdapter()
        }
        view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Index of the page that will be left on the next selection; it starts at 0 to match
            // the pager's first page.
            private var previousIndex: Int = 0

            override fun onPageSelected(position: Int) {
                // Release the subscriptions of the page being left
                (adapter?.getItem(previousIndex) as FanScorePredictorFragment).cleanUpSubscriptions()
                previousIndex = position

                // These steps run after the old page is cleaned up and previousIndex is updated.
                // isFinalPrediction reads the pager's new current item: with 4 pages, selecting
                // position 3 gives 3 + 1 > 3, so onFinalPrediction is called.
                drawPageCounter(position)
                drawNavigationArrows(position)
                viewModel.onPredictorPageChanged(position)
                if (isFinalPrediction()) {
                    viewModel.onFinalPrediction()
                }
            }
        })
        // The listener is added before the adapter is attached.
        view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.adapter = adapter
        view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.setDisableSwipes(false)
        // Each arrow moves one page. Going left from page 0 asks for -1, which ViewPager clamps to
        // 0.
        view.findViewById<ImageView>(R.id.fanscore_predictors_left_arrow)?.setOnClickListener {
            view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.let {
                it.currentItem = view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.currentItem?.minus(1) ?: 0
            }
        }
        view.findViewById<ImageView>(R.id.fanscore_predictors_right_arrow)?.setOnClickListener {
            view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.let {
                it.currentItem = view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.currentItem?.plus(1) ?: 0
            }
        }

        // The points label is visible only on MultiQuestion pages (see drawPageCounter).
        view.findViewById<TextView>(R.id.fanscore_predictor_points).setOnClickListener {
            showPointsDialog()
        }

        // Sponsors are requested on every view creation, and the answer arrives through
        // showSponsors.
        viewModel.getSponsors()
    }

    /**
     * Both arrows are hidden first. They are shown again only in results mode with more than one
     * result: left when not on the first page, right when before the last. With 3 results,
     * position 1 shows both arrows and position 2 shows only the left one.
     */
    private fun drawNavigationArrows(position: Int) {
        view!!.let { view ->
            view.findViewById<ImageView>(R.id.fanscore_predictors_left_arrow)?.visibility = View.GONE
            view.findViewById<ImageView>(R.id.fanscore_predictors_right_arrow)?.visibility = View.GONE
            if (results && previousQuestions.size > 1) {
                if (position > 0) {
                    view.findViewById<ImageView>(R.id.fanscore_predictors_left_arrow)?.visibility = View.VISIBLE
                }

                if (position < (previousQuestions.size - 1)) {
                    view.findViewById<ImageView>(R.id.fanscore_predictors_right_arrow)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The layout is inflated without a parent and wrapped in a dialog built on the fragment's
     * context. The OK button only dismisses it.
     */
    private fun showPointsDialog() {
        val view = layoutInflater.inflate(R.layout.layout_fanscore_points_dialog, null)

        val builder = AlertDialog.Builder(context)

        builder.setView(view)

        val dialog = builder.create()

        view.findViewById<Button>(R.id.fanscore_dialog_ok_buttom)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Hands the link, parsed as a Uri, to whichever activity handles ACTION_VIEW.
     */
    internal fun openSponsor(link: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
        })
    }

    /**
     * The list is chosen by mode. A position inside the list shows the page label as the title, a
     * counter of position + 1 out of labels.size, and the points label only for a MultiQuestion. A
     * position past the list, which is the extra page refresh adds, shows the completion texts.
     * With 3 questions and that extra page, position 1 gives the counter 2 of 3, and position 3
     * gives the end text. An empty list changes nothing.
     */
    private fun drawPageCounter(position: Int) {
        val totalPredictions = if (results) previousQuestions else questions
        if (totalPredictions.size > position) {
            setPredictorTitle(adapter?.labels?.get(position) ?: "")
        }
        if (position < totalPredictions.size) {
            view!!.findViewById<TextView>(R.id.fanscore_predictor_page_counter).text = getString(R.string.fanscore_predictions_page_counter, position + 1, adapter?.labels?.size ?: 0)
            if (totalPredictions[position] is MultiQuestion) {
                view!!.findViewById<TextView>(R.id.fanscore_predictor_points).visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.fanscore_predictor_points).visibility = View.GONE
            }
        } else if (totalPredictions.isNotEmpty()) {
            setPredictorTitle(getString(R.string.fanscore_predictions_complete_confirmed))
            view!!.findViewById<TextView>(R.id.fanscore_predictor_page_counter).text = getString(R.string.fanscore_predictions_page_counter_end)
        }
    }

    override fun onScorePredictionChanged(homeScore: Int, awayScore: Int) {
        view!!.let { view ->
            val currentIndex = view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager).currentItem

            viewModel.onScorePredictionChanged(currentIndex, homeScore, awayScore)
        }
    }

    /**
     * The reply comes back through showResults or showQuestions.
     */
    private fun showQuestionAndAnswers() {
        if (results) {
            viewModel.getResults()
        } else {
            viewModel.getQuestions()
        }
    }

    private fun drawSponsorBanners(state: SponsorBannerState) {
        // Colors must be strings that Color.parseColor accepts, such as "#RRGGBB"; it throws
        // IllegalArgumentException otherwise.
        state.headerBackgroundColor?.let {
            view!!.findViewById<RelativeLayout>(R.id.fanscore_predictors_top_banner)?.setBackgroundColor(Color.parseColor(it))
        }
        val headerImageUrl = state.headerImageUrl
        // A non-empty URL is loaded with the default header drawable as the error image. A null or
        // empty URL sets the default drawable directly.
        if (headerImageUrl != null && headerImageUrl.isNotEmpty()) {
            ICNetwork.imageLoader.load(state.headerImageUrl)
                    .error(R.drawable.fanscore_default_sponsor_header)
                    .into(view!!.findViewById<ImageView>(R.id.fanscore_predictors_top_banner_image))
        } else {
            view!!.findViewById<ImageView>(R.id.fanscore_predictors_top_banner_image)?.setImageResource(R.drawable.fanscore_default_sponsor_header)
        }
        // A click listener is attached only for a non-empty link. Each click sends a web-link
        // tracking broadcast before opening the link.
        state.headerLinkUrl?.let { link ->
            if (link.isNotEmpty()) {
                view!!.findViewById<RelativeLayout>(R.id.fanscore_predictors_top_banner)?.setOnClickListener {
                    Tracker.trackingBroadcaster.sendBroadcast(BroadcastWebLink(WebLink(Screen("Predictor Header", category = "sponsor_header"), link)))
                    openSponsor(link)
                }
            }
        }

        state.footerBackgroundColor?.let {
            view!!.findViewById<RelativeLayout>(R.id.fanscore_predictors_bottom_banner)?.setBackgroundColor(Color.parseColor(it))
        }
        val footerImageUrl = state.footerImageUrl
        if (footerImageUrl != null && footerImageUrl.isNotEmpty()) {
            ICNetwork.imageLoader.load(state.footerImageUrl)
                    .error(R.drawable.fanscore_default_sponsor_footer)
                    .into(view!!.findViewById<ImageView>(R.id.fanscore_predictors_bottom_banner_image))
        } else {
            view!!.findViewById<ImageView>(R.id.fanscore_predictors_bottom_banner_image)?.setImageResource(R.drawable.fanscore_default_sponsor_footer)
        }
        state.footerLinkUrl?.let { link ->
            if (link.isNotEmpty()) {
                view!!.findViewById<RelativeLayout>(R.id.fanscore_predictors_bottom_banner)?.setOnClickListener {
                    // The footer value "prizes" navigates inside the app through
                    // FanScoreNavigator. It sends no tracking broadcast and opens no URL.
                    if (link == "prizes") {
                        FanScoreNavigator.navigator.sendNavigationEvent(NavigationEvent.PRIZES)
                    } else {
                        Tracker.trackingBroadcaster.sendBroadcast(BroadcastWebLink(WebLink(Screen("Predictor Footer", category = "sponsor_footer"), link)))
                        openSponsor(link)
                    }
                }
            }
        }
    }

    /**
     * Does nothing on the last page. Otherwise it advances one page after 200 ms. The delayed
     * block looks up the view again with safe calls, because the view may be gone by then.
     */
    fun nextPredictor() {
        if (!isFinalPrediction()) {
            view!!.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.postDelayed({
                view?.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.let {
                    it.currentItem = view?.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.currentItem?.plus(1) ?: 0
                }
            }, 200)
        }
    }

    /**
     * True when currentItem + 1 > count - 1, so only on the last page. With 4 pages, item 3 gives
     * 4 > 3 (true) and item 2 gives 3 > 3 (false). An empty adapter gives 1 > -1 (true), and a
     * missing pager or adapter also yields true through the MAX_VALUE and MIN_VALUE fallbacks.
     */
    private fun isFinalPrediction(): Boolean {
        return ((view!!.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.currentItem?.plus(1) ?: Int.MAX_VALUE) > (adapter?.count?.minus(1) ?: Int.MIN_VALUE))
    }

    fun firstPredictor() {
        // Jumping to page 0 fires onPageSelected only if the pager was on another page.
        view!!.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.currentItem = 0
    }

    fun setPredictorTitle(title: String) {
        view!!.findViewById<TextView>(R.id.fanscore_predictor_title)?.text = title
    }

    /**
     * In prediction mode with exactly one question on page 0, it also moves to page 1, which is
     * the extra page when refresh added it.
     */
    fun onAnswerSelected(answer: Answer) {
        viewModel.onAnswerSelected(answer)

        if (!results && questions.size == 1) {
            view!!.let { view ->
                if (view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager).currentItem == 0) {
                    view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.let {
                        it.currentItem = view.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager)?.currentItem?.plus(1) ?: 0
                    }
                }
            }
        }
    }

    /**
     * An inner class, so refresh reads the fragment's mode and lists directly. All pages are
     * created in refresh, and getItem only returns them.
     */
    inner class FanScorePredictorsAdapter: FragmentStatePagerAdapter(childFragmentManager) {

        private val fragments: MutableList<Fragment> = mutableListOf()
        /**
         * Holds one label per question page. The extra final page adds none, so labels.size counts
         * question pages only.
         */
        var labels: MutableList<String> = mutableListOf()

        fun refresh() {
            // Both lists are cleared and rebuilt from scratch on every call.
            labels.clear()
            fragments.clear()
            val totalQuestions: List<Question> = if (results) previousQuestions else questions
            for (i in 0 until totalQuestions.size) {
                var answer: Answer?
                when (totalQuestions[i].type) {
                    Question.Type.MATCH_WINNER -> {
                        val fragment = FanScore1x2PredictorFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("question", totalQuestions[i])
                        // Takes the first answer whose questionDetails.questionId equals the
                        // question id; later duplicates are ignored.
                        answer = answers.firstOrNull {
                            val question = totalQuestions[i]
                            it.questionDetails.questionId == question.id
                        }
                        answer?.let { answer ->
                            bundle.putParcelable("answer", answer)
                        }

                        fragment.arguments = bundle
                        fragments.add(fragment)
                        labels.add(totalQuestions[i].label ?: "")
                    }
                    Question.Type.FIRST_SCORER -> {
                        val fragment = FanScoreFirstTryScorerPredictorFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("question", totalQuestions[i])
                        answer = answers.firstOrNull {
                            val question = totalQuestions[i]
                            it.questionDetails.questionId == question.id
                        }
                        answer?.let { answer ->
                            bundle.putParcelable("answer", answer)
                        }

                        fragment.arguments = bundle
                        fragments.add(fragment)
                        labels.add(totalQuestions[i].label ?: "")
                    }
                    Question.Type.FULL_TIME_RESULT -> {
                        // FULL_TIME_RESULT questions are cast to MultiQuestion. Sub-questions 0, 1
                        // and 2 each receive their matching answer, or null when none matches,
                        // before the page is created.
                        val question = totalQuestions[i] as MultiQuestion
                        for (q in 0..2) {
                            question.getQuestion(q).setAnswer(answers.firstOrNull {
                                val subQuestion = question.getQuestion(q)
                                it.questionDetails.questionId == subQuestion.id
                            })
                        }
                        val fragment = FanScoreFullTimePredictorFragment.newInstance(question)
                        fragments.add(fragment)
                        labels.add(question.label)
                    }
                    else -> {}
                }
            }
            // An extra confirmation page is added after the question pages when any question is
            // active.
            if (totalQuestions.any { it.active }) {
                val fragment = FanScorePredictedPredictorFragment()
                fragments.add(fragment)
            }
            // Together with POSITION_NONE, every existing page is discarded and replaced by the
            // new fragments. The counter is then redrawn for the pager's current item.
            notifyDataSetChanged()
            view!!.let { drawPageCounter(it.findViewById<NonSwipeableViewPager>(R.id.fanscore_predictors_view_pager).currentItem) }
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE tells ViewPager to drop and re-add every page on notifyDataSetChanged,
            // so the newly built fragments replace the old ones.
            return PagerAdapter.POSITION_NONE
        }
    }
}

/**
 * Maps the category onto Screen's contentDescription; the banner tracking calls above use it.
 */
private fun Screen(name: String, category: String) = Screen(name, contentDescription = category)
