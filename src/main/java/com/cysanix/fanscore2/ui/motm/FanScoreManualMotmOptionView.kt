/*
 * Displays one option of a man-of-the-match poll as a RelativeLayout and can share the user's
 * vote. Every constructor inflates the layout and waits for the first layout pass, which draws the
 * vote-percentage bar once from the stored option and poll. setPollOption stores those fields,
 * sets the vote, winner, share and dim states, and binds the text and image. The bar is drawn only
 * on that first pass, so setPollOption has to run before it or no bar appears. Tapping share loads
 * a share config from a remote service and opens a system chooser with the message.
 */
package com.cysanix.fanscore2.ui.motm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.analytics.ShareBroadcastReceiver
import com.cysanix.fanscore2.data.polls.Poll
import com.cysanix.fanscore2.data.polls.PollOption
import com.cysanix.fanscore2.data.share.ShareConfigModel
import com.cysanix.fanscore2.data.share.ShareService
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastShare

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers


import timber.log.Timber

class FanScoreManualMotmOptionView : RelativeLayout {

    /**
     * Set only by setPollOption and read by drawPercentageBar when the first layout pass runs.
     */
    private var option: PollOption? = null
    private var answerId: String? = null
    private var poll: Poll? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    private fun init() {
        LinearLayout.inflate(context, R.layout.layout_fanscore_manual_motm_option_view, this)
        // The bar's width is zero until layout, so drawing waits for the first pass; the listener
        // removes itself, so the bar is sized only once.
        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    drawPercentageBar()
                }
            }
        )
    }

    private fun drawPercentageBar() {
        // Returns only when the user has not answered and the poll is open or missing (a null poll
        // gives null, which is not false), so percentages appear only after a vote or once the
        // poll has closed.
        if (answerId == null && poll?.active != false) return
        option?.let {
            val totalVotes = poll?.votes ?: 0
            // Guards the division below against a poll with no votes.
            if (totalVotes == 0) return
            val percentage = it.votes.toFloat() / totalVotes
            // The bar starts at half its width and grows with the option's share of the votes
            val gapWidth = findViewById<View>(R.id.fanscore_manual_motm_option_percentage_bar).width / 2
            // With a 200 px bar the gap is 100, and an option holding 30% of the votes gets 100 +
            // 100 × 0.3 = 130 px.
            val width = gapWidth + ((findViewById<View>(R.id.fanscore_manual_motm_option_percentage_bar).width - gapWidth) * percentage)
            val height = findViewById<View>(R.id.fanscore_manual_motm_option_percentage_bar).height
            // A fresh params object replaces the bar's inflated params, so bottom alignment is the
            // only rule left on it.
            val layoutParams = RelativeLayout.LayoutParams(width.toInt(), height)
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            findViewById<View>(R.id.fanscore_manual_motm_option_percentage_bar).layoutParams = layoutParams
            // Visibility is set in a posted runnable, after the new params have been assigned.
            findViewById<View>(R.id.fanscore_manual_motm_option_percentage_bar).post {
                findViewById<View>(R.id.fanscore_manual_motm_option_percentage_bar).visibility = View.VISIBLE
            }
            // toInt truncates the value, so 0.347 shows as 34%.
            findViewById<TextView>(R.id.fanscore_manual_motm_option_percentage).text = "${(percentage * 100).toInt()}%"
        }
    }

    fun setPollOption(option: PollOption, answerId: String?, poll: Poll) {
        this.poll = poll
        this.option = option
        this.answerId = answerId
        // Hide the call to action once the user has voted or the poll has closed
        if (answerId != null || !poll.active) findViewById<View>(R.id.fanscore_manual_motm_vote).visibility = View.GONE
        // maxBy returns the first option with the highest count, so on a tie only that option gets
        // the winner badge. With no options it returns null and no badge is shown.
        if (!poll.active && option.id == poll.options.maxBy { it.votes }?.id) {
            findViewById<View>(R.id.fanscore_manual_motm_winner).visibility = View.VISIBLE
        }
        // Highlight the user's choice and dim the other options while the poll is open
        if (answerId != null) {
            // Only the chosen option gets the share button and the selected background, whether
            // the poll is open or closed.
            if (answerId == option.id) {
                findViewById<View>(R.id.fanscore_manual_motm_share_button).visibility = View.VISIBLE
                findViewById<View>(R.id.fanscore_manual_motm_share_button).setOnClickListener { sharePollVote() }
                findViewById<View>(R.id.fanscore_manual_motm_background).background =
                    context.resources.getDrawable(R.drawable.fanscore_manual_motm_option_background_selected)
            } else if (poll.active) {
                findViewById<View>(R.id.fanscore_manual_motm_background).alpha = 0.5f
            }
        }
        findViewById<TextView>(R.id.fanscore_manual_motm_option_player_name).text = option.label
        findViewById<TextView>(R.id.fanscore_manual_motm_option_team_name).text = option.teamName
        // A null or empty URL is passed as null, so the placeholder drawable is shown instead.
        ICNetwork.getImageLoader()
            .load(option.imageURL.takeIf { !it.isNullOrEmpty() })
            .error(R.drawable.motm_placeholder)
            .placeholder(R.drawable.motm_placeholder)
            .into(findViewById<ImageView>(R.id.fanscore_manual_motm_player_image))
    }

    /**
     * The config is fetched on the IO scheduler, and the result is handled on the main thread,
     * where the view can be changed and an activity started.
     */
    private fun sharePollVote() {
        val shareService = ICNetwork.getService(
            getContext().getString(R.string.fanscore_storage_url),
            ShareService::class.java
        )

        shareService.getShareConfig(FanScore.getConfig().clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { config: ShareConfigModel ->
                    var shareMessage = config.motmShareText
                    // The message is the config's share text, a newline, then the share link.
                    shareMessage += "\n"
                    shareMessage += config.shareLink

                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareMessage)
                        type = "text/plain"
                    }
                    var shareIntent: Intent? = null
                    // From API 22 the chooser takes an IntentSender, so ShareBroadcastReceiver
                    // gets the text and content description when the user picks a target. Older
                    // versions send a tracking broadcast right away with a fixed "Unknown" value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        val broadcastIntent = Intent(context, ShareBroadcastReceiver::class.java)
                        broadcastIntent.putExtra("share_text", shareMessage)
                        broadcastIntent.putExtra("content_description", "motm_share")

                        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                        // replaces its extras with the latest message.
                        val launchShareIntent = PendingIntent.getBroadcast(
                            context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT
                        )
                        val shareTitle = context.getString(R.string.fanscore_share_title)

                        shareIntent =
                            Intent.createChooser(sendIntent, shareTitle, launchShareIntent.intentSender)
                    } else {
                        Tracker.getTrackingBroadcaster().sendBroadcast(
                            BroadcastShare(
                                shareMessage,
                                "Unknown",
                                "motm_share",
                                ""
                            )
                        )
                        shareIntent = Intent.createChooser(
                            sendIntent,
                            context.getString(R.string.fanscore_share_title)
                        )
                    }
                    context.startActivity(shareIntent)
                }, { throwable ->
                    Timber.e(throwable)
                    // On failure the error is logged and a snackbar is shown, anchored on this
                    // option view.
                    Snackbar.make(this, R.string.fanscore_error, Snackbar.LENGTH_LONG).show()
                }
            )
    }

}
