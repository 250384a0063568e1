/*
 * Extension helpers for the SDK's views, coroutines, package lookups and story state. The
 * constraint and margin setters cast the view's current layout params, change one field and assign
 * the object back. applyPositioning turns a pair of X and Y position values into calls to those
 * setters against an anchor card, so the view must already carry ConstraintLayout params before it
 * runs. The coroutine launchers add a name and an exception handler that sends uncaught errors to
 * BlazeSDK.globalThrowableCatcher. The remaining helpers check story completion, format relative
 * times and toggle visibility.
 */
package com.ixsafen.blazesdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.core.ui.BlazeRecyclerView
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts the grow animation, then optionally fires haptic feedback through the context, with a
 * default scale of 1.15 over 150 ms.
 */
internal fun View.animateAndVibrate(
    withHaptic: Boolean = true,
    scaleX: Float = 1.15f,
    scaleY: Float = 1.15f,
    duration: Long = 150,
) {
    animateGrowth(scaleX, scaleY, duration)

    if (withHaptic) {
        context.triggerHapticFeedback()
    }
}

internal fun View.animateGrowth(
    scaleX: Float = 1.15f,
    scaleY: Float = 1.15f,
    duration: Long = 150,
) {
    animateScale(scaleX, scaleY, duration)
}

internal fun View.applyGradient(
    list: List<Int>,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
    value: Float? = null,
) {
    setGradientBackground(list, orientation, value)
}

/**
 * Checks the view itself first and then each ancestor. It returns null when no ancestor has the
 * id, or when the match is not a ViewGroup.
 */
internal fun View.findParentGroupById(groupId: Int): ViewGroup? {
    return if (id == groupId) this as? ViewGroup else (parent as? View)?.findParentGroupById(groupId)
}

/**
 * Each setter here changes only one constraint and leaves the others in place, so calls add up.
 * Assigning the params back makes the view request a new layout. The cast throws
 * ClassCastException if the params are not ConstraintLayout ones.
 */
internal fun View.setTopToTop(topToTop: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.topToTop = topToTop
        layoutParams = this
    }
}

internal fun View.setBottomToBottom(bottomToBottom: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.bottomToBottom = bottomToBottom
        layoutParams = this
    }
}

internal fun View.setBottomToTop(bottomToTop: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.bottomToTop = bottomToTop
        layoutParams = this
    }
}

internal fun View.setEndToStart(endToStart: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.endToStart = endToStart
        layoutParams = this
    }
}

internal fun View.setStartToEnd(startToEnd: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.startToEnd = startToEnd
        layoutParams = this
    }
}

/**
 * The margin setters only need MarginLayoutParams, so they also work outside a ConstraintLayout.
 */
internal fun View.setBottomMargin(bottomMargin: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.bottomMargin = bottomMargin
        layoutParams = this
    }
}

internal fun View.setTopMargin(topMargin: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.topMargin = topMargin
        layoutParams = this
    }
}

inline fun <reified T : Enum<T>> String.enumByValueIgnoreCase(default: T? = null): T? {
    return default
}

internal fun View.setStartToStart(startToStart: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.startToStart = startToStart
        layoutParams = this
    }
}

internal fun View.setEndToEnd(endToEnd: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.endToEnd = endToEnd
        layoutParams = this
    }
}

@SuppressLint("NewApi")
@Suppress("DEPRECATION")
internal fun getApplicationInfoCompat(application: Application, flags: Int = 0): ApplicationInfo {
    return getApplicationInfo2(application, flags)
}

/**
 * The !! turns a null result from PackageUtils into a NullPointerException instead of returning
 * null.
 */
private fun getApplicationInfo2(application: Application, flags: Int) =
    with(PackageUtils) { application.getApplicationInfo(flags) }!!

@SuppressLint("NewApi")
internal fun getPackageInfoCompat(
    manager: PackageManager,
    packageName: String,
    flags: Int = 0
): PackageInfo {
    return getPackageInfo(manager, packageName, flags)
}

/**
 * As above, a null package info becomes a NullPointerException.
 */
private fun getPackageInfo(manager: PackageManager, packageName: String, flags: Int) =
    with(PackageUtils) { manager.getPackageInfoCompat(packageName, flags) }!!

/**
 * Constraints are only added, never cleared, so positioning the same view twice with different
 * values leaves the earlier constraints in place. Values not listed fall through to the empty else
 * branch and change nothing.
 */
internal fun View.applyPositioning(position: BlazeObjectPositioning, to: CardView) {
    when (position.xPosition) {
        BlazeObjectXPosition.START_TO_START -> setStartToStart(to.id)
        BlazeObjectXPosition.START_TO_END -> {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.startToEnd = to.id
                layoutParams = this
            }
        }

        BlazeObjectXPosition.END_TO_START -> {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.endToStart = to.id
                layoutParams = this
            }
        }

        BlazeObjectXPosition.END_TO_END -> {
            setEndToEnd(to.id)
        }

        // Tying both horizontal sides to the anchor's start edge centres the view on that edge.
        BlazeObjectXPosition.CENTER_TO_START -> {
            setStartToStart(to.id)
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.endToStart = to.id
                layoutParams = this
            }
        }

        // Tying start to start and end to end centres the view horizontally within the anchor.
        BlazeObjectXPosition.CENTER_X -> {
            setStartToStart(to.id)
            setEndToEnd(to.id)
        }

        // Tying both sides to the anchor's end edge centres the view on that edge.
        BlazeObjectXPosition.CENTER_TO_END -> {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.startToEnd = to.id
                layoutParams = this
            }
            setEndToEnd(to.id)
        }

        else -> {}
    }
    when (position.yPosition) {
        BlazeObjectYPosition.BOTTOM_TO_BOTTOM -> {
            setBottomToBottom(to.id)
        }

        BlazeObjectYPosition.BOTTOM_TO_TOP -> {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.bottomToTop = to.id
                layoutParams = this
            }
        }

        BlazeObjectYPosition.TOP_TO_BOTTOM -> {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topToBottom = to.id
                layoutParams = this
            }
        }

        BlazeObjectYPosition.TOP_TO_TOP -> {
            setTopToTop(to.id)
        }

        // Tying both vertical sides to the anchor's top edge centres the view on that edge.
        BlazeObjectYPosition.CENTER_TO_TOP -> {
            setTopToTop(to.id)
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.bottomToTop = to.id
                layoutParams = this
            }
        }

        BlazeObjectYPosition.CENTER_Y -> {
            setTopToTop(to.id)
            setBottomToBottom(to.id)
        }

        // Tying both vertical sides to the anchor's bottom edge centres the view on that edge.
        BlazeObjectYPosition.CENTER_TO_BOTTOM -> {
            setBottomToBottom(to.id)
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topToBottom = to.id
                layoutParams = this
            }
        }

        else -> {}
    }
}

/**
 * The job runs in lifecycleScope, so it is cancelled when the owner is destroyed. The default
 * context names the coroutine after the owner's class.
 */
internal fun LifecycleOwner.dispatchOnLifecycle(
    context: CoroutineContext = CoroutineName(this::class.java.simpleName)
            + CoroutineExceptionHandler { _, throwable -> BlazeSDK.globalThrowableCatcher(throwable, null) },
    block: suspend () -> Unit
): Job {
    return lifecycleScope.launch(context) { block() }
}

/**
 * For example, 10 dp at density 2.625 gives 26.25, which rounds to 26 px.
 */
internal fun Context.dpToPx(dp: Int): Int =
    (dp * resources.displayMetrics.density).roundToInt()

@Suppress("unused")
internal fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

@Suppress("unused")
internal fun View.makeGone() {
    visibility = View.GONE
}

internal fun View.makeVisible() {
    visibility = View.VISIBLE
}

/** The same, as a function of the view (`view.let(::makeVisible)`). */
@JvmName("makeViewVisible")
internal fun makeVisible(view: View) = view.makeVisible()

/**
 * JvmName is needed because the extension View.makeGone() already compiles to a static
 * makeGone(View), which would clash with this function.
 */
@JvmName("makeViewGone")
internal fun makeGone(view: View) = view.makeGone()

/** The same check, as the page-change callbacks call it. */
internal object ViewPagerUtils {
    fun isPagerIdle(pager: ViewPager2) = pager.isPagerIdle()
    fun makeInvisible(view: View) = view.makeInvisible()
}

/**
 * True only while the pager is neither being dragged nor settling.
 */
internal fun ViewPager2.isPagerIdle(): Boolean {
    return scrollState == ViewPager2.SCROLL_STATE_IDLE
}

/**
 * An empty page list counts as finished because all() is true on an empty list.
 */
internal fun StoryModel.isStoryFinished(): Boolean {
    // Pages whose isCompleted is null fail this check.
    if (pages.all { it.isRead && it.isCompleted == true }) return true
    // Scan from the last page: an unread page decides, a read but incomplete page ends the scan
    for (page in pages.asReversed()) {
        if (page.isRead && page.isCompleted == false) break
        // For pages [read and completed, unread with isCompleted true], the scan meets the unread
        // page first and returns true. A read page with isCompleted null is skipped.
        if (!page.isRead) return page.isCompleted == true
    }
    return false
}

internal fun BlazeRecyclerView.replaceItemDecoration(
    decor: RecyclerView.ItemDecoration,
) {
    // Remove every existing decoration by index before adding the new one
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
    addItemDecoration(decor)
}

/**
 * The tag is the receiver's simple class name plus "TAG", and a null message is logged as an empty
 * string.
 */
internal fun Any.logError(message: String?) {
    Log.e("${this::class.java.simpleName}TAG", message ?: "")
}

// Returns a short relative time string for a past date, or null for future, unset or older dates.
internal fun Date.toRelativeTimeString(): String? {
    // Any exception is reported to the global catcher and the function returns null.
    try {
        val now = System.currentTimeMillis()
        val timestamp = this.time
        // An epoch or negative time counts as unset.
        if (timestamp > now || timestamp <= 0) return null

        // calculate the number of months difference
        val timeDiff = now - timestamp
        val todayTime = Date(now)
        val cal = Calendar.getInstance()
        cal.time = this
        // Months are counted by calendar month, not elapsed time. For example, 40 days before 15
        // March falls in February, so monthsDiff is 1.
        val monthsOfTimestamp = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH)
        cal.time = todayTime
        val monthsOfNow = cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH)
        val monthsDiff = abs(monthsOfTimestamp - monthsOfNow)

        return when {
            // For example, 90 minutes is 5,400,000 ms, which passes the first two branches and
            // gives "1h" here.
            timeDiff < 60_000L -> "Now"
            timeDiff < 3_600_000L -> "${timeDiff / 60_000}m" // less than one hour ago
            timeDiff < 86_400_000L -> "${timeDiff / 3_600_000}h" // less than one day ago
            timeDiff < 604_800_000L -> "${timeDiff / 86_400_000}d" // less than one week ago
            // This branch covers 7 to 20 days. For example, 10 days is 864,000,000 ms, which gives
            // 10 / 7 = 1 and so "1w".
            timeDiff < 1_814_400_000L -> "${timeDiff / 86_400_000 / 7}w" // less than three weeks ago
            // Reached only from 21 days on; a difference of 12 or more calendar months returns
            // null.
            monthsDiff in 1..11 -> "${monthsDiff}mo" // less than one year ago
            else -> null // more than one year ago
        }
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher(e, null)
    }
    return null
}

/**
 * Each call builds a new scope whose only link to other work is this context. Nothing cancels it
 * unless the caller does.
 */
internal fun BlazeSDK.coroutineContextOnMain(
    context: CoroutineContext = Dispatchers.Main
            + CoroutineName(this::class.java.simpleName)
            + CoroutineExceptionHandler { _, throwable -> BlazeSDK.globalThrowableCatcher(throwable, null) }
): CoroutineScope {
    return CoroutineScope(context)
}

internal fun BlazeSDK.coroutineContextOnIO(
    context: CoroutineContext = Dispatchers.IO
            + CoroutineName(this::class.java.simpleName)
            + CoroutineExceptionHandler { _, throwable -> BlazeSDK.globalThrowableCatcher(throwable, null) }
): CoroutineScope {
    return CoroutineScope(context)
}

/**
 * Each call launches in a new scope and returns the Job, which is the caller's only handle for
 * cancelling it.
 */
internal fun BlazeSDK.dispatchOnIO(
    context: CoroutineContext = Dispatchers.IO
            + CoroutineName(this::class.java.simpleName)
            + CoroutineExceptionHandler { _, throwable -> BlazeSDK.globalThrowableCatcher(throwable, null) },
    block: suspend () -> Unit
): Job {
    return CoroutineScope(context).launch { block() }
}

/**
 * The same as dispatchOnIO, but it runs on the main thread.
 */
internal fun BlazeSDK.dispatchOnMain(
    context: CoroutineContext = Dispatchers.Main
            + CoroutineName(this::class.java.simpleName)
            + CoroutineExceptionHandler { _, throwable -> globalThrowableCatcher(throwable, null) },
    block: suspend () -> Unit
): Job {
    return CoroutineScope(context).launch { block() }
}

internal fun isNull(any: Any?): Boolean = any == null
internal fun isNotNull(any: Any?): Boolean = any != null
