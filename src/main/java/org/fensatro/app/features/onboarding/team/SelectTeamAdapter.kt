/*
 * Shows a list of selectable teams in a RecyclerView and works out list updates off the main
 * thread. Each row is inflated through viewHolderFrom and bound from a SelectTeamItem: a card
 * background chosen by team id, the team name, an icon, and a foreground overlay set by the item's
 * state. Taps are passed back unchanged through the callback given to the adapter, which each
 * holder keeps.
 */
package org.fensatro.app.features.onboarding.team

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.network2.image.loader.load
import java.util.concurrent.Executors
import org.fensatro.app.databinding.SelectTeamItemBinding
import org.fensatro.app.ui.items.SelectTeamItem
import org.fensatro.app.ui.items.SelectTeamState
import org.fensatro.app.utils.Team
import org.fensatro.app.utils.viewHolderFrom

class SelectTeamAdapter(
    private val onTeamSelected: (SelectTeamItem) -> Unit
) : ListAdapter<SelectTeamItem, SelectTeamAdapter.ViewHolder>(diffConfig) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.newInstance(parent, onTeamSelected)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    class ViewHolder private constructor(
        private val binding: SelectTeamItemBinding,
        private val onTeamSelected: (SelectTeamItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: SelectTeamItem) {
            // The listener is set on every bind so that a recycled holder reports the item it now
            // shows, not the one it was created for.
            binding.root.setOnClickListener {
                onTeamSelected(option)
            }
            // The id is turned into a string to look up a Team. If none matches, the background is
            // set to null, which clears any card left from an earlier row.
            binding.selectTeamBackground.background = Team.fromId(option.id.toString())
                ?.let {
                    ContextCompat.getDrawable(
                        binding.selectTeamBackground.context,
                        it.teamCardResId
                    )
                }

            // Only rows in the ANOTHER state get the overlay. NONE and SELF both hide it, so a
            // recycled row never keeps a stale overlay.
            binding.selectTeamForeground.isVisible = when (option.state) {
                SelectTeamState.NONE -> false
                SelectTeamState.SELF -> false
                SelectTeamState.ANOTHER -> true
            }
            binding.selectTeamText.text = option.team.name
            binding.selectTeamIcon.load(option.team.altImage)
        }

        companion object {

            fun newInstance(
                parent: ViewGroup,
                selectTeamListener: (SelectTeamItem) -> Unit,
            ) = parent.viewHolderFrom(SelectTeamItemBinding::inflate) {
                ViewHolder(it, selectTeamListener)
            }
        }
    }

    private companion object {

        val diffCallback = object : DiffUtil.ItemCallback<SelectTeamItem>() {
            override fun areItemsTheSame(
                oldItem: SelectTeamItem,
                newItem: SelectTeamItem
            ) = oldItem.id == newItem.id

            // Rows with the same id are redrawn only when their hashCode differs.
            override fun areContentsTheSame(
                oldItem: SelectTeamItem,
                newItem: SelectTeamItem
            ) = oldItem.hashCode() == newItem.hashCode()
        }

        /**
         * This is built once in the companion, so every adapter shares this single-thread executor
         * for computing diffs.
         */
        val diffConfig = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    }
}
