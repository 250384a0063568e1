/*
 * Shows a prize image, or an empty placeholder, inside a settings screen. onCreate starts screen
 * tracking and builds the view model from the prizes repository, the main-thread scheduler and the
 * IO scheduler. onViewCreated attaches the observer and then asks the view model to load, passing
 * the locale taken from the arguments set by newInstance.
 */
package com.cysanix.fs.settings.ui.prizes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.settings.FanScoreSettings
import com.cysanix.fs.settings.ui.R
import com.cysanix.fs.settings.ui.databinding.FragmentFanscorePrizesBinding
import com.cysanix.network2.image.loader.load
import com.cysanix.tracker.core.startScreenTracking
import com.cysanix.tracker.core.models.Screen

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FanScorePrizesFragment : Fragment() {
    companion object {

        private const val LOCALE = "LOCALE"

        private const val SCREEN_NAME = "Settings"

        /**
         * The locale is stored even when null, and reading it back then gives null, which the
         * mapper receives unchanged.
         */
        fun newInstance(locale: String? = null): FanScorePrizesFragment {
            val fragment = FanScorePrizesFragment()
            val args = Bundle()
            args.putString(LOCALE, locale)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding by viewBinding(FragmentFanscorePrizesBinding::bind)

    private lateinit var viewModel: FanScorePrizesViewModel

    /**
     * Lazy, so the arguments are read on first use in onViewCreated, after the fragment has been
     * attached with them.
     */
    private val locale: String? by lazy { arguments?.getString(LOCALE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.startScreenTracking(Screen(SCREEN_NAME, null), activity)
        // The view model is scoped to this fragment, so it outlives view recreation; the factory
        // is used only when no instance exists yet.
        viewModel = ViewModelProviders.of(this, FanScorePrizesViewModelFactory(
                FanScoreSettings.prizesRepository,
                AndroidSchedulers.mainThread(),
                Schedulers.io())).get(FanScorePrizesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentFanscorePrizesBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observePrizes()
        // Each call starts a new request, so every time the view is recreated the prizes are
        // fetched again.
        viewModel.getPrizes(locale)
    }

    private fun observePrizes() {
        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed, even though
        // the view model lives on.
        viewModel.prizes.observeNotNull(viewLifecycleOwner) {
            // Clearing first keeps at most one child in the container after each emission.
            binding.fanscorePrizesContainer.removeAllViews()
            // The placeholder appears only when both URLs are null; for example, a null localised
            // URL with a default URL set still shows the default image.
            if (it.localisedUrl == null && it.defaultPrizeUrl == null) {
                val empty = LayoutInflater.from(requireContext()).inflate(R.layout.layout_fanscore_prize_empty, binding.fanscorePrizesContainer, false)
                binding.fanscorePrizesContainer.addView(empty)
            } else {
                // Prefer the localised prize image, falling back to the default one
                val prizeImage = LayoutInflater.from(requireContext()).inflate(R.layout.layout_fanscore_prize, binding.fanscorePrizesContainer, false) as ImageView
                prizeImage.load(it.localisedUrl ?: it.defaultPrizeUrl)
                binding.fanscorePrizesContainer.addView(prizeImage)
            }
        }
    }
}
