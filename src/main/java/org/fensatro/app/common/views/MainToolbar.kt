/*
 * An app toolbar that shows a title text or title image, optional team and profile avatars, and an
 * optional back indicator. Callers pass a Config to update to choose which parts appear. They feed
 * team and profile Resources through setTeam and setProfile, which store the Resource, redraw the
 * matching avatar and bind its click callback. Each avatar shows loaded imagery when data is
 * present and a select placeholder when the load succeeded without data. It shows a generic
 * placeholder for error, loading or no resource at all.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.belralin.icutils.utils.setVisible
import com.cysanix.fs.profile.domain.UserProfile
import com.cysanix.network2.core.resource.Resource
import com.cysanix.network2.core.resource.ResourceStatus
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.load
import org.fensatro.app.R
import org.fensatro.app.databinding.MainToolbarBinding
import org.fensatro.app.ui.items.TeamItem
import org.fensatro.app.utils.notEmpty

class MainToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private val binding: MainToolbarBinding =
        MainToolbarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept so the avatar redraws read the latest resource; null means none was given.
     */
    private var team: Resource<TeamItem>? = null
    private var profile: Resource<UserProfile>? = null

    /**
     * Defaults show neither avatar nor title, but do show the navigation indicator.
     */
    data class Config(
        val title: String? = null,
        @DrawableRes val titleImage: Int? = null,
        val showProfile: Boolean = false,
        val showTeam: Boolean = false,
        val showNavigation: Boolean = true
    )

    fun update(viewState: Config) {
        binding.teamImageView.visibility = if (viewState.showTeam) View.VISIBLE else View.GONE
        binding.profileImageView.visibility = if (viewState.showProfile) View.VISIBLE else View.GONE

        binding.titleTextView.run {
            setVisible(!viewState.title.isNullOrEmpty())
            text = viewState.title
        }

        with(binding.titleImageView) {
            setVisible(viewState.titleImage != null)
            viewState.titleImage?.let { setImageResource(it) }
        }

        /**
         * With showNavigation the icon is the theme's homeAsUpIndicator drawable, resolved through
         * the binding's context; otherwise the navigation icon is removed.
         */
        navigationIcon = if (viewState.showNavigation) {
            val context = binding.root.context
            val value = TypedValue()
            context.theme.resolveAttribute(android.R.attr.homeAsUpIndicator, value, true)
            context.getDrawable(value.resourceId)
        } else {
            null
        }
    }

    fun setProfile(profile: Resource<UserProfile>?, onProfileClicked: () -> Unit) {
        this.profile = profile
        updateProfile()
        // The listener is replaced on every call, so only the latest callback fires.
        binding.profileImageView.setOnClickListener { onProfileClicked() }
    }

    fun setTeam(team: Resource<TeamItem>?, onTeamClicked: () -> Unit) {
        this.team = team
        updateTeam()
        binding.teamImageView.setOnClickListener { onTeamClicked() }
    }

    private fun updateProfile() {
        // Only a non-null result of notEmpty leads to loading the picture; otherwise the status
        // picks the placeholder.
        val url = profile?.data?.profilePictureUrl.notEmpty()
        val status = profile?.status
        with(binding.profileImageView) {
            if (url != null) {
                setDisableCircularTransformation(false)
                load(url)
            } else {
                when (status) {
                    ResourceStatus.SUCCESS -> {
                        // A successful load with no picture lands here, for example SUCCESS with a
                        // null URL, and shows the select-profile placeholder without circular
                        // cropping.
                        setDisableCircularTransformation(true)
                        setImageResource(R.drawable.ic_select_profile_placeholder)
                    }
                    ResourceStatus.ERROR, ResourceStatus.LOADING, null -> {
                        setDisableCircularTransformation(false)
                        setImageResource(R.drawable.ic_profile_placeholder)
                    }
                }
            }
        }
    }

    private fun updateTeam() {
        val data = team?.data
        val status = team?.status
        with (binding.teamImageView) {
            if (data != null) {
                setDisableCircularTransformation(false)
                // The team's colour resource serves both as the circle background and as the image
                // fallback passed to load.
                setCircleBackgroundColor(ContextCompat.getColor(context, data.colorRes))
                load(data.altImage, ImageModel.Local.Resource(data.colorRes))
            } else {
                when (status) {
                    ResourceStatus.SUCCESS -> {
                        setDisableCircularTransformation(true)
                        setCircleBackgroundColor(
                            ContextCompat.getColor(context, R.color.transparent)
                        )
                        setImageResource(R.drawable.ic_select_team_placeholder)
                    }
                    // Error, loading and an absent resource all share the cropped generic
                    // placeholder over a transparent circle.
                    ResourceStatus.ERROR, ResourceStatus.LOADING, null -> {
                        setDisableCircularTransformation(false)
                        setCircleBackgroundColor(
                            ContextCompat.getColor(context, R.color.transparent)
                        )
                        setImageResource(R.drawable.ic_team_placeholder)
                    }
                }
            }
        }
    }
}
