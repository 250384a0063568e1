package com.ixsafen.blazesdk.features.widgets.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsafen.blazesdk.BlazeWidgetViewModel
import com.ixsafen.blazesdk.ViewDataState
import com.ixsafen.blazesdk.WidgetItemCustomView
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.delegates.BlazeWidgetItemClickHandlerState
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemCustomMapping
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetItemStyleOverrides
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

/**
 * Base of the stories and moments widget views: a list of [WidgetItemCustomView]s laid out as a
 * row or a grid of the theme's columns, fed by the view model's state, with skeleton items while
 * it loads. A tap tells the widget delegate and hands the item to [onItemClicked].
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

    internal abstract fun itemId(item: T): String
    internal abstract fun itemTitle(item: T): String
    internal abstract fun isItemRead(item: T): Boolean
    internal abstract fun isItemLive(item: T): Boolean

    /** Asked on each tap; HANDLED_BY_APP keeps the SDK from handling it. */
    internal var onWidgetItemClickHandler: (() -> BlazeWidgetItemClickHandlerState?)? = null

    /** The SDK's handling of a tap on [item]: opening its player (the players' part). */
    internal open fun onItemClicked(item: T) {}

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = if (isLoading) SKELETON_COUNT else visibleItems().size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(WidgetItemCustomView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as WidgetItemCustomView
            if (isLoading) {
                view.bind("", true, false, widgetLayout.widgetItemAppearance)
                view.setOnClickListener(null)
                return
            }
            val item = visibleItems()[position]
            view.bind(itemTitle(item), isItemRead(item), isItemLive(item), widgetLayout.widgetItemAppearance)
            view.setOnClickListener {
                viewModel.delegate?.onItemClicked(viewModel.widgetId, itemId(item), itemTitle(item))
                if (onWidgetItemClickHandler?.invoke() != BlazeWidgetItemClickHandlerState.HANDLED_BY_APP) onItemClicked(item)
            }
        }
    }

    private fun visibleItems(): List<T> =
        widgetLayout.maxDisplayItemsCount.takeIf { it > 0 }?.let { items.take(it) } ?: items

    internal fun onViewModelInitialized() {
        cachedViewModel = viewModel
        recyclerView.layoutManager = if (widgetType == WidgetType.GRID) {
            GridLayoutManager(context, widgetLayout.columns.coerceAtLeast(1))
        } else {
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        recyclerView.adapter = adapter
        val owner = findViewTreeLifecycleOwner()
        val observer = androidx.lifecycle.Observer<ViewDataState<List<T>>> { state ->
            isLoading = state is ViewDataState.Loading
            if (state is ViewDataState.Loaded) items = state.data
            if (state is ViewDataState.Error) items = emptyList()
            visibility = if (!isLoading && items.isEmpty()) View.GONE else View.VISIBLE
            refreshWidgetsUi()
        }
        if (owner != null) viewModel.stateLiveData.observe(owner, observer) else viewModel.stateLiveData.observeForever(observer)
    }

    @android.annotation.SuppressLint("NotifyDataSetChanged")
    internal fun refreshWidgetsUi() {
        adapter.notifyDataSetChanged()
    }

    internal fun resolveStyleOverrides(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>
    ) = perItemStyleOverrides

    internal fun applyStyleOverrides(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean
    ) {
        viewModel.perItemStyleOverrides = perItemStyleOverrides
        if (shouldUpdateUi) refreshWidgetsUi()
    }

    fun reloadData(isSilentRefresh: Boolean) = viewModel.notifyStateChanged(isSilentRefresh)

    fun updateDataSource(dataSourceType: BlazeDataSourceType, isSilentRefresh: Boolean) =
        viewModel.changeDataSource(dataSourceType, isSilentRefresh)

    fun updateOverrideStyles(
        perItemStyleOverrides: Map<BlazeWidgetItemCustomMapping, BlazeWidgetItemStyleOverrides>,
        shouldUpdateUi: Boolean
    ) = applyStyleOverrides(perItemStyleOverrides, shouldUpdateUi)

    fun updateWidgetsUi() = refreshWidgetsUi()

    /** Binds the view model kept for [widgetId] by the view tree's store owner (or a new one). */
    internal fun <M : VM> obtainViewModel(widgetId: String, type: Class<M>, create: () -> M): M =
        findViewTreeViewModelStoreOwner()?.let { ViewModelProvider(it)[widgetId, type] } ?: create()

    companion object {
        private const val SKELETON_COUNT = 4
    }
}
