package com.ixsafen.blazesdk.features.widgets.shared

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.BlazeWidgetGridSpacingDecoration
import com.ixsafen.blazesdk.BlazeWidgetViewModel
import com.ixsafen.blazesdk.ContainerSizeProvider
import com.ixsafen.blazesdk.ViewDataState
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * Base of the stories and moments widget views: a list of widget items laid out as a row or a
 * grid of the theme's columns, fed by the view model's state, with skeleton items while it loads.
 */
internal abstract class BlazeBaseWidget<T, VM : BlazeWidgetViewModel<T>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    internal abstract var viewModel: VM
    internal var cachedViewModel: VM? = null
    abstract val widgetType: WidgetType
    internal abstract val widgetLayout: BlazeWidgetLayout

    internal val recyclerView = RecyclerView(context).also { addView(it, LayoutParams(-1, -2)) }
    internal var items: List<T> = emptyList()
    internal var isLoading = true

    /** A tap on [item]: the widget's click handler tells the delegate and opens the player. */
    internal abstract fun onItemClicked(item: T)

    /** The width the items share, for grid items sized by the theme's columns. */
    internal val containerSizeProvider = ContainerSizeProvider {
        recyclerView.width - recyclerView.paddingStart - recyclerView.paddingEnd
    }

    /** The adapter showing the loaded items; taps go to [onWidgetClicked]. */
    internal abstract fun createAdapter(onWidgetClicked: (T) -> Unit): ListAdapter<T, *>

    /** The adapter showing skeleton items while the widget loads. */
    internal abstract fun createSkeletonAdapter(): ListAdapter<BlazeWidgetLayout, *>

    /** Told each item's thumbnail and list size once laid out. */
    internal var onWidgetDrew: (Int, Int, Float?, Int, Int) -> Unit = { _, _, _, _, _ -> }

    private var itemsAdapter: ListAdapter<T, *>? = null
    private var skeletonAdapter: ListAdapter<BlazeWidgetLayout, *>? = null
    private var stateObserver: androidx.lifecycle.Observer<ViewDataState<List<T>>>? = null
    private var observesForever = false

    private fun visibleItems(): List<T> =
        widgetLayout.maxDisplayItemsCount.takeIf { it > 0 }?.let { items.take(it) } ?: items

    /** Shows the skeletons while loading, else the items. */
    private fun showState() {
        if (isLoading) {
            val adapter = skeletonAdapter ?: createSkeletonAdapter().also { skeletonAdapter = it }
            if (recyclerView.adapter !== adapter) recyclerView.adapter = adapter
            adapter.submitList(List(SKELETON_COUNT) { widgetLayout })
        } else {
            val adapter = itemsAdapter ?: createAdapter(::onItemClicked).also { itemsAdapter = it }
            if (recyclerView.adapter !== adapter) recyclerView.adapter = adapter
            adapter.submitList(visibleItems())
        }
    }

    internal fun onViewModelInitialized() {
        stateObserver?.let { cachedViewModel?.stateLiveData?.removeObserver(it) }
        cachedViewModel = viewModel
        recyclerView.layoutManager = if (widgetType == WidgetType.GRID) {
            GridLayoutManager(context, widgetLayout.columns.coerceAtLeast(1))
        } else {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        if (widgetType == WidgetType.GRID && recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(BlazeWidgetGridSpacingDecoration(widgetLayout))
        } else if (recyclerView.itemDecorationCount == 0) {
            // A row keeps the theme's horizontal spacing between its items.
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (parent.getChildAdapterPosition(view) <= 0) return
                    if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) outRect.right = widgetLayout.horizontalItemsSpacing
                    else outRect.left = widgetLayout.horizontalItemsSpacing
                }
            })
        }
        val owner = findViewTreeLifecycleOwner()
        val observer = androidx.lifecycle.Observer<ViewDataState<List<T>>> { state ->
            isLoading = state is ViewDataState.Loading
            if (state is ViewDataState.Loaded) items = state.data
            if (state is ViewDataState.Error) items = emptyList()
            visibility = if (!isLoading && items.isEmpty()) View.GONE else View.VISIBLE
            showState()
            // The items may be the same ones with a new read state: they are drawn again.
            if (state is ViewDataState.Loaded) refreshWidgetsUi()
        }
        stateObserver = observer
        observesForever = owner == null
        if (owner != null) viewModel.stateLiveData.observe(owner, observer) else viewModel.stateLiveData.observeForever(observer)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (observesForever) stateObserver?.let { cachedViewModel?.stateLiveData?.observeForever(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (observesForever) stateObserver?.let { cachedViewModel?.stateLiveData?.removeObserver(it) }
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    internal fun refreshWidgetsUi() {
        recyclerView.adapter?.notifyDataSetChanged()
    }

    internal fun resolveStyleOverrides(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>
    ) = perItemStyleOverrides

    internal fun applyStyleOverrides(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean
    ) {
        viewModel.perItemStyleOverrides = perItemStyleOverrides
        itemsAdapter = null
        if (shouldUpdateUi && !isLoading) showState()
    }

    companion object {
        private const val SKELETON_COUNT = 4
    }
}
