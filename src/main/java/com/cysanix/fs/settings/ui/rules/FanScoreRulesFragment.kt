/*
 * Shows the rules screen: each rule from the rules repository becomes one styled TextView, and an
 * empty-state layout appears when there are none. onCreate starts screen tracking and gets the
 * view model from a factory that wraps the rules repository. onCreateView inflates the binding,
 * which later steps read through the container. From onResume, each emission of the view model's
 * rules LiveData clears the container and rebuilds it.
 */
package com.cysanix.fs.settings.ui.rules

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.settings.FanScoreSettings
import com.cysanix.fs.settings.ui.R
import com.cysanix.fs.settings.ui.databinding.FragmentFanscoreRulesBinding
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.startScreenTracking

class FanScoreRulesFragment : Fragment() {
    companion object {
        private const val SCREEN_NAME = "Rules"

        fun newInstance(): FanScoreRulesFragment {
            return FanScoreRulesFragment()
        }
    }

    private var binding by viewBinding(FragmentFanscoreRulesBinding::bind)
    private lateinit var viewModel: FanScoreRulesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking is started in onCreate with the fragment's lifecycle, so it is set up once per
        // fragment instance rather than once per created view.
        startScreenTracking(lifecycle, Screen(SCREEN_NAME, null), activity)
        // The provider is scoped to this fragment, so the view model and its repository
        // subscription survive view recreation. A factory is needed because the view model takes
        // the repository as a constructor argument.
        viewModel = ViewModelProviders.of(
                this,
                FanScoreRulesViewModelFactory(FanScoreSettings.getRulesRepository())
        ).get(FanScoreRulesViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): ConstraintLayout {
        // The binding is assigned here, before any code in onResume reads its container. The
        // single-argument inflate leaves the root unattached, and the fragment attaches it.
        binding = FragmentFanscoreRulesBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // LiveData hands its current value to a new observer, so the last loaded rules are drawn
        // again straight away. Each emission first clears the container so rules are never
        // duplicated.
        viewModel.rules.observe(viewLifecycleOwner, Observer { rules ->
            binding.fanscoreRulesContainer.removeAllViews()
            // A null list and an empty list both show the empty layout. The view model emits an
            // empty list when loading fails.
            if (rules.isNullOrEmpty()) {
                // The layout is inflated against the container without attaching it, so it gets
                // the container's layout params, and is then added explicitly.
                val v = LayoutInflater
                        .from(requireContext())
                        .inflate(
                                R.layout.layout_fanscore_rules_empty,
                                binding.fanscoreRulesContainer,
                                false
                        )
                binding.fanscoreRulesContainer.addView(v)
            } else {
                rules.forEach { rule ->
                    val ruleView = LayoutInflater
                            .from(requireContext())
                            .inflate(
                                    R.layout.layout_fanscore_rule,
                                    binding.fanscoreRulesContainer,
                                    false
                            ) as TextView

                    // The mask must be set before the text, because setText applies it to turn web
                    // URLs and email addresses into links.
                    ruleView.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES

                    // Only the type "title" gets the title style; every other type, including
                    // null, gets the plain rule style.
                    if (rule.type == "title") {
                        TextViewCompat.setTextAppearance(ruleView, R.style.fanscore_rules_title)
                    } else {
                        TextViewCompat.setTextAppearance(ruleView, R.style.fanscore_rule)
                    }

                    ruleView.text = rule.text

                    binding.fanscoreRulesContainer.addView(ruleView)
                }
            }
        })
    }
}
