/*
 * Lists marketing preferences, each with a switch, and passes every user toggle to the constructor
 * callback with the item and its new checked state. ListAdapter computes diffs of submitted lists
 * on a background thread. It matches rows by id and treats a row as changed when its hash code
 * differs. ViewHolders are created through viewHolderFrom and share the same callback. bind fills
 * in the title, the description and the switch state.
 */
package org.fensatro.app.features.onboarding.marketing

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.Executors
import org.fensatro.app.databinding.MarketingPreferenceItemBinding
import org.fensatro.app.ui.items.MarketingPreferenceItem
import org.fensatro.app.utils.removeUnderlineFromURLSpans
import org.fensatro.app.utils.viewHolderFrom

class MarketingPreferencesAdapter(
    private val onCheckedChangeListener: (item: MarketingPreferenceItem, check: Boolean) -> Unit
) : ListAdapter<MarketingPreferenceItem, MarketingPreferencesAdapter.ViewHolder>(diffConfig) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder.newInstance(parent, onCheckedChangeListener)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class ViewHolder private constructor(
        private val binding: MarketingPreferenceItemBinding,
        private val onCheckedChangeListener: (item: MarketingPreferenceItem, check: Boolean) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(option: MarketingPreferenceItem) {
            binding.apply {
                title.setText(option.titleId)
                description.apply {
                    setText(option.description)
                    removeUnderlineFromURLSpans(this)
                }
                switchPreference.apply {
                    // The old listener is removed before isChecked is set. Otherwise setting the
                    // state of a recycled row would report a toggle for the item that row showed
                    // before.
                    setOnCheckedChangeListener(null)
                    isChecked = option.isEnabled
                    // The lambda captures this bind's option, so a toggle reports the item the row
                    // currently shows.
                    setOnCheckedChangeListener { _, isChecked ->
                        onCheckedChangeListener.invoke(option, isChecked)
                    }
                }
            }
        }

        companion object {
            fun newInstance(
                parent: ViewGroup,
                onCheckedChangeListener: (item: MarketingPreferenceItem, check: Boolean) -> Unit
            ): ViewHolder =
                parent.viewHolderFrom(MarketingPreferenceItemBinding::inflate) {
                    ViewHolder(it, onCheckedChangeListener)
                }
        }
    }

    private companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MarketingPreferenceItem>() {
            override fun areItemsTheSame(
                oldItem: MarketingPreferenceItem,
                newItem: MarketingPreferenceItem
            ): Boolean =
                oldItem.id == newItem.id

            // Contents count as unchanged whenever the two hash codes are equal. The same id with
            // a different hash rebinds that row.
            override fun areContentsTheSame(
                oldItem: MarketingPreferenceItem,
                newItem: MarketingPreferenceItem
            ): Boolean =
                oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * The executor is created once in the companion object, so every instance of this adapter
         * computes its diffs on that one shared thread.
         */
        private val diffConfig =
            AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(
                Executors.newSingleThreadExecutor()
            ).build()
    }
}
