/*
 * Shows notification settings as a RecyclerView list of section headers and alert rows with
 * switches, diffed on a background thread. Each item carries its own view type, which
 * getItemViewType passes to onCreateViewHolder to pick the holder. onBindViewHolder then casts the
 * holder to match the item's subtype. Switch changes go back to the caller only through the lambda
 * stored in each Alert item. The companion holds the view-type constants, the shared diff executor
 * and callback, and a margin decorator for the list.
 */
package org.fensatro.app.features.main.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belralin.icutils.utils.dpToPx
import com.belralin.icutils.utils.recyclerview.GenericItemDecoration
import com.belralin.icutils.utils.recyclerview.GenericMarginItemDecorator
import org.fensatro.app.databinding.ItemNotificationAlertBinding
import org.fensatro.app.databinding.ItemNotificationHeaderBinding
import java.util.concurrent.Executors

/**
 * Diffs run off the main thread on one thread, so list updates are diffed in submission order.
 * All adapter instances share one executor.
 */
class NotificationAdapter : ListAdapter<NotificationAdapter.Item, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(diffExecutor)
        .build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> {
                HeaderViewHolder.create(parent)
            }
            ALERT_VIEW_TYPE -> {
                AlertViewHolder.create(parent)
            }
            else -> {
                // Item produces only the two constants below, so any other value means an Item
                // subtype was added without a matching holder.
                throw UnsupportedOperationException("Unknown view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is Item.Header -> (holder as HeaderViewHolder).bind(item)
            is Item.Alert -> (holder as AlertViewHolder).bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * id is the string resource id as text. Two items built from the same resource id therefore
     * count as the same item for DiffUtil, even across the two subtypes.
     */
    sealed class Item(val id: String, val viewType: Int) {
        class Header(
            @StringRes val header: Int,
            @StringRes val description: Int
        ) : Item(header.toString(), HEADER_VIEW_TYPE)

        class Alert(
            @StringRes val text: Int,
            val isChecked: Boolean,
            val onCheckedChanged: (Boolean) -> Unit
        ) : Item(text.toString(), ALERT_VIEW_TYPE)
    }

    class HeaderViewHolder(
        private val binding: ItemNotificationHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                return HeaderViewHolder(
                    binding = ItemNotificationHeaderBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

        fun bind(data: Item.Header) {
            binding.header.setText(data.header)
            binding.description.setText(data.description)
        }
    }

    class AlertViewHolder(
        private val binding: ItemNotificationAlertBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): AlertViewHolder {
                return AlertViewHolder(
                    binding = ItemNotificationAlertBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
        }

        fun bind(data: Item.Alert) {
            binding.textView.setText(data.text)
            binding.switchView.apply {
                // The listener is cleared first because holders are recycled. Setting isChecked
                // while the previous row's listener is still attached would report this bound
                // value to that row's callback.
                setOnCheckedChangeListener(null)
                isChecked = data.isChecked
                setOnCheckedChangeListener { _, isChecked ->
                    data.onCheckedChanged(isChecked)
                }
            }
        }
    }

    companion object {
        const val HEADER_VIEW_TYPE = 0
        const val ALERT_VIEW_TYPE = 1

        private val diffExecutor = Executors.newSingleThreadExecutor()

        /**
         * These named arguments match the private helper at the end of this file, which turns the
         * two margins into the default decoration. Header rows get the mapped 16dp top, right and
         * bottom and 8dp left.
         */
        val defaultDecorator = GenericMarginItemDecorator(
            items = mapOf(
                HEADER_VIEW_TYPE to GenericItemDecoration(
                    top = dpToPx(16),
                    right = dpToPx(16),
                    bottom = dpToPx(16),
                    left = dpToPx(8)
                )
            ),
            marginLeft = dpToPx(16),
            marginRight = dpToPx(16)
        )

        val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id

            // Header and Alert are plain classes without their own hashCode, so this compares
            // instance hashes. A freshly built item with the same values normally counts as
            // changed and is rebound.
            override fun areContentsTheSame(oldItem: Item, newItem: Item) =
                oldItem.hashCode() == newItem.hashCode()
        }
    }
}

// The decorator form the list is set up with: headers by view type, every row with side margins.
private fun GenericMarginItemDecorator(items: Map<Int, GenericItemDecoration>, marginLeft: Int, marginRight: Int) =
    GenericMarginItemDecorator(decorations = items, defaultItemDecoration = GenericItemDecoration(left = marginLeft, right = marginRight))
