/*
 * Robolectric tests for the library's helper functions and RecyclerView utilities. They cover
 * duration and day-suffix formatting, date ranges, email and required-text checks, polling and Rx
 * helpers, hiding the keyboard from a fragment, item decorators and endless scrolling, opening web
 * links, and a rate limiter stored in SharedPreferences. Each test builds its own activity or
 * views and checks the results through Robolectric shadows such as the input method manager,
 * started intents and toasts.
 */
package com.belralin.icutils.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belralin.icutils.utils.ratelimiter.DurationRateLimiter
import com.belralin.icutils.utils.recyclerview.EndlessRecyclerViewScrollListener
import com.belralin.icutils.utils.recyclerview.GenericGridMarginItemDecorator
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IcutilsHelpersTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun formatsDurationsDaySuffixesAndDateLists() {
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, and each part is padded to two digits.
        assertEquals("01:02:05", 3725.formatDurationInSeconds())
        // 11 and 12 take "th" instead of "st" and "nd", while 21 goes back to "st".
        assertEquals(listOf("st", "nd", "rd", "th", "th", "st"), listOf(1, 2, 3, 11, 12, 21).map { it.toDaySuffixString() })
        // Both ends are included, so 1, 2 and 3 January give three dates.
        assertEquals(3, buildDateList(LocalDate.of(2026, 1, 1), LocalDate.of(2026, 1, 3)).size)
    }

    @Test
    fun validatesEmailsAndRequiredText() {
        // The address has surrounding spaces and capital letters and is still expected to be
        // valid.
        assertTrue(" Fan@Club.example ".isValidEmail())
        assertFalse("fan@".isValidEmail())
        // A single empty value among the arguments makes the whole check false.
        assertFalse(checkNotEmpty("a", ""))
    }

    @Test
    fun pollsAndMapsConditionally() = runBlocking {
        var polls = 0
        // The predicate is true for polls 0, 1 and 2 and false on the fourth call, and the
        // assertion expects three collected items.
        assertEquals(3, pollingFlow(delayMillis = 1L) { polls++ < 3 }.toList().size)
        // Only even values match the predicate and are replaced by the mapped observable, so 2
        // becomes 20 while 1 and 3 pass through unchanged.
        val mapped = Observable.just(1, 2, 3).flatMapIf({ it % 2 == 0 }) { Observable.just(it * 10) }.toList().blockingGet()
        assertEquals(listOf(1, 20, 3), mapped)
        // With trampoline on both sides, the callable runs on the calling thread and blockingGet
        // returns 4 directly.
        assertEquals(4, callable(Schedulers.trampoline(), Schedulers.trampoline()) { 2 + 2 }.blockingGet())
    }

    /**
     * Gives the fragment a view tree with an EditText that can receive the keyboard.
     */
    class HostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
            FrameLayout(inflater.context).apply { addView(EditText(inflater.context)) }
    }

    @Test
    fun fragmentsHideTheKeyboard() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is applied before setup() so it is in place when the activity is created.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val fragment = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val input = (fragment.requireView() as ViewGroup).getChildAt(0)
        input.showKeyboard()
        // The shadow input method manager records whether the soft input is showing.
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        // Hiding is called on the fragment, not on the view that showed the keyboard.
        fragment.hideKeyboard()
        assertFalse(shadowOf(activity.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
    }

    @Test
    fun decoratesItemsByViewTypeAndLoadsMoreAtTheEnd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            var count = 30
            override fun getItemCount() = count
            // Position 0 is view type 1 and every other position is type 0, so only the first item
            // matches the decorator's map entry.
            override fun getItemViewType(position: Int) = if (position == 0) 1 else 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Type 1 gets a top margin of 24. Other types use the default decoration, which adds 4
        // above and 4 below, as the second item's height shows.
        list.addItemDecoration(GenericMarginItemDecorator(mapOf(1 to GenericItemDecoration(top = 24)), GenericItemDecoration(8, 4)))
        val pages = mutableListOf<Int>()
        // Each page passed to onLoadMore is recorded for the assertion after scrolling.
        list.addOnScrollListener(object : EndlessRecyclerViewScrollListener(list.layoutManager as LinearLayoutManager, 0, false) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) { pages += page }
        })
        // A 1000-pixel-high list shows only part of the thirty 100-pixel rows, so the list can
        // scroll to the end.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 300, 1000) })
        shadowOf(activity.mainLooper).idle()

        val first = Rect().also { list.getDecoratedBoundsWithMargins(list.getChildAt(0), it) }
        // First item: a top margin of 24 from its type entry, a view height of 100 and no bottom
        // margin.
        assertEquals(24 + 100 + 0, first.height())
        val second = Rect().also { list.getDecoratedBoundsWithMargins(list.getChildAt(1), it) }
        // Second item: the default vertical margin of 4 on each side around its 100-pixel view.
        assertEquals(4 + 100 + 4, second.height())

        // Jumps to the last item, and the following small scroll fires the listener, which should
        // request page 1 exactly once.
        list.scrollToPosition(29)
        shadowOf(activity.mainLooper).idle()
        list.scrollBy(0, 10)
        assertEquals(listOf(1), pages)

        // The grid margins give a lone column, and a lone row, the full margin on both outer sides.
        val grid = { Rect().also { GenericGridMarginItemDecorator(16).getItemOffsets(it, list.getChildAt(1), list, RecyclerView.State()) } }
        // With the linear manager each item is alone in its column, so both the left and right
        // offsets are the full 16.
        assertEquals(listOf(16, 16), grid().let { listOf(it.left, it.right) })
        // With 30 spans all 30 items fit in one row. Item 1 is an inner column with 8 on each
        // side, while the lone row keeps 16 at the top and bottom.
        list.layoutManager = GridLayoutManager(activity, 30)
        shadowOf(activity.mainLooper).idle()
        assertEquals(Rect(8, 16, 8, 16), grid())
    }

    @Test
    fun opensWebLinksInACustomTabOrSaysItCannot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inside an activity the link starts as an ACTION_VIEW intent that carries the URL.
        showWebLink(activity, "https://club.example/tickets", 0xFF1E5AA8.toInt())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://club.example/tickets", started.dataString)

        // Outside an activity both starts are refused, so the user is told instead.
        showWebLink(app, "https://club.example/tickets", 0)
        // The latest toast has to be the library's failure string resource.
        assertEquals(app.getString(com.belralin.icutils.utils.android.R.string.chrome_failed_to_open), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rateLimitsToOneRunPerPeriod() {
        // A private preferences file stores the last run time under the key "news".
        val prefs = app.getSharedPreferences("limits", Context.MODE_PRIVATE)
        val limiter = DurationRateLimiter(prefs, Duration.ofMinutes(5), "news")
        // The first call passes and records the time. An immediate second call falls inside the
        // five-minute window.
        assertTrue(limiter.canProceed())
        assertFalse(limiter.canProceed())
        // Stores a last run 301 seconds ago, counted in epoch seconds. That is just past the
        // 300-second period, so the next call passes.
        prefs.edit().putLong("news", System.currentTimeMillis() / 1000 - 301).commit()
        assertTrue(limiter.canProceed())
    }
}
