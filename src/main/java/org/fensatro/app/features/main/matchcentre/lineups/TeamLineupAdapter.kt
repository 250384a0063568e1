/*
 * Feeds a RecyclerView a lineup list of three row kinds: text headers, single player rows and a
 * pitch that shows one team's players in fixed slots. Callers submit lists of LineUpItem, and the
 * AsyncDiffer compares each new list with the old one on a background executor. It matches rows by
 * id and treats a row as unchanged when its hash code is the same. Each item carries its own
 * viewType: getItemViewType reports it, onCreateViewHolder turns it into a holder, and
 * onBindViewHolder relies on it when it casts the holder, so these three must stay in step.
 */
package org.fensatro.app.features.main.matchcentre.lineups

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.load
import java.util.concurrent.Executors
import org.fensatro.app.R
import org.fensatro.app.common.viewholders.SingleViewHolder
import org.fensatro.app.databinding.ItemLineupPitchBinding
import org.fensatro.app.databinding.ItemLineupPlayerBinding
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.utils.viewHolderFrom

class TeamLineupAdapter : ListAdapter<TeamLineupAdapter.LineUpItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(diffExecutor)
        .build()
) {

    companion object {
        const val VIEWTYPE_PLAYER = 0
        const val VIEWTYPE_PITCH = 1
        const val VIEWTYPE_HEADER = 2

        /**
         * This executor lives in the companion, so one background thread is shared by every
         * instance of this adapter, and their diffs run one at a time in submission order.
         */
        private val diffExecutor = Executors.newSingleThreadExecutor()

        val diffCallback = object : DiffUtil.ItemCallback<LineUpItem>() {
            // Ids come from the LineUpItem constructors: playerId, the team's id, or the header's
            // title resource number as a string.
            override fun areItemsTheSame(oldItem: LineUpItem, newItem: LineUpItem): Boolean =
                oldItem.id == newItem.id

            // Player and Pitch are data classes, so their hashCode is built from all their
            // constructor fields, and a changed name or position normally gives a different hash,
            // so the row is rebound.
            override fun areContentsTheSame(oldItem: LineUpItem, newItem: LineUpItem): Boolean =
                oldItem.hashCode() == newItem.hashCode()

        }
    }


    class PlayerViewHolder(val binding: ItemLineupPlayerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(player: LineUpItem.Player) {
            binding.lineupPlayerName.text = player.name
            binding.lineupPlayerPosition.text = player.positionName
            // teamColor is used here as a drawable resource id for the background, not as a colour
            // value.
            binding.teamColorView.background = binding.root.context.getDrawable(player.teamColor)

            with (binding) {
                // Hands imageURL, which may be null, to the image loader together with the bundled
                // placeholder resource.
                load(
                    lineupPlayerAvatar,
                    player.imageURL,
                    ImageModel.Local.Resource(R.drawable.player_avatar_placeholder)
                )
            }
        }
    }

    class PitchViewHolder(val binding: ItemLineupPitchBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(team: LineUpItem.Pitch) {
            // Only the slots named by the given players are written; the other slots keep whatever
            // they showed before.
            team.players.forEach { player ->
                val playerView = when (player.positionIndex) {
                    1 -> binding.pitchPlayer1
                    2 -> binding.pitchPlayer2
                    3 -> binding.pitchPlayer3
                    4 -> binding.pitchPlayer4
                    5 -> binding.pitchPlayer5
                    6 -> binding.pitchPlayer6
                    7 -> binding.pitchPlayer7
                    8 -> binding.pitchPlayer8
                    9 -> binding.pitchPlayer9
                    10 -> binding.pitchPlayer10
                    11 -> binding.pitchPlayer11
                    12 -> binding.pitchPlayer12
                    13 -> binding.pitchPlayer13
                    14 -> binding.pitchPlayer14
                    else -> binding.pitchPlayer15
                }

                playerView.setPlayerName(player.name)
                // The colour comes from the team's colour resource, resolved against the slot
                // view's context, so it is the same for every player on this pitch.
                playerView.setTeamColor(ContextCompat.getColor(playerView.context, team.team.colorRes))
            }
        }
    }

    /**
     * Any viewType other than the three constants throws UnsupportedOperationException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEWTYPE_PLAYER -> viewHolderFrom(parent, ItemLineupPlayerBinding::inflate, ::PlayerViewHolder)
            VIEWTYPE_PITCH -> viewHolderFrom(parent, ItemLineupPitchBinding::inflate, ::PitchViewHolder)
            // Headers need no binding class: each is a bare TextView styled by the
            // matchCentreHeaderStyle attribute, full width and wrapping its height.
            VIEWTYPE_HEADER -> {
                SingleViewHolder(
                    TextView(parent.context, null, R.attr.matchCentreHeaderStyle),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * The casts hold only because getItemViewType returned the item's own viewType, so the holder
     * was built for that kind of item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            item is LineUpItem.Header -> {
                val view = holder.itemView as TextView
                // title is a string resource id, turned into text at bind time.
                view.text = holder.itemView.resources.getString(item.title)
            }
            item is LineUpItem.Player -> (holder as PlayerViewHolder).bind(item)
            item is LineUpItem.Pitch -> (holder as PitchViewHolder).bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }



    /**
     * id feeds areItemsTheSame and viewType feeds getItemViewType; each subclass fixes its
     * viewType in its super call.
     */
    sealed class LineUpItem(val id: String, val viewType: Int) {
        // Holds the item forms the mapper builds under other argument names.
        companion object {}

        /**
         * Header is not a data class, so its hashCode is the object's identity hash.
         */
        class Header(
            val title: Int
        ) : LineUpItem(title.toString(), VIEWTYPE_HEADER)

        data class Player(
            val playerId: String,
            val name: String,
            val imageURL: String?,
            val positionIndex: Int,
            val positionName: String,
            val teamColor: Int
        ) : LineUpItem(playerId, VIEWTYPE_PLAYER)

        /**
         * The id is the team's id, so a team's pitch row is matched to itself across updates.
         */
        data class Pitch(
            val team: TeamItem,
            val players: List<Player>
        ) : LineUpItem(team.id, VIEWTYPE_PITCH)
    }
}

// The argument form the view holders are made with: the parent first.
private fun <T : androidx.viewbinding.ViewBinding, VH : RecyclerView.ViewHolder> viewHolderFrom(
    parent: ViewGroup, creator: (android.view.LayoutInflater, ViewGroup, Boolean) -> T, viewHolderCreator: (T) -> VH
): VH = parent.viewHolderFrom(creator, viewHolderCreator)

// The argument form the player's avatar is loaded with: the view first.
private fun load(view: android.widget.ImageView, url: String?, placeholder: ImageModel.Local) = view.load(url, placeholder)
