/*
 * Shows the Play screen's four image tiles and sends each tap to a destination. Competitions and
 * polls taps go to PlayViewModel, which turns them into navigation events; the competitions tap
 * first reads the article id from string resources and passes it along. Predictor and fantasy taps
 * open a web link straight from the fragment, with colorPrimaryDark for both toolbar colours. The
 * binding is assigned in onCreateView and read in onViewCreated, so the listeners rely on that
 * call order.
 */
package org.fensatro.app.features.main.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.belralin.icutils.utils.showWebLink
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentPlayBinding
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class PlayFragment : Hilt_PlayFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it is created on first access and kept across
     * configuration changes.
     */
    private val viewModel: PlayViewModel by viewModels()

    private var binding by lifecycleViewBinding<FragmentPlayBinding>()
    private val screenTrackingHelper = screenTrackingHelper(TrackingEvent.Screen.Data("Play"))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.competitionsImageView.setOnClickListener {
            val competitionsArticleId =
                getString(R.string.competitions_option_article_id)
            viewModel.onCompetitionsClicked(competitionsArticleId)
        }
        binding.pollsImageView.setOnClickListener { viewModel.onPollsClicked() }
        binding.predictorImageView.setOnClickListener {
            // Resolves to the private Context extension at the end of this file, which forwards
            // the context as the first argument.
            requireContext().showWebLink(
                getString(R.string.predictor_url),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            )
        }
        binding.fantasyImageView.setOnClickListener {
            requireContext().showWebLink(
                getString(R.string.fantasy_url),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark),
                ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
            )
        }
    }

    companion object {

        /**
         * Takes no arguments, so no Bundle is attached to the new fragment.
         */
        fun newInstance() = PlayFragment()
    }
}

// The receiver form the links are opened with.
private fun android.content.Context.showWebLink(url: String, toolbarColor: Int, secondaryToolbarColor: Int) =
    showWebLink(this, url, toolbarColor, secondaryToolbarColor)
