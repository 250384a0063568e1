/*
 * Builds the onboarding welcome screen: a swipeable pager of text pages taken from a string-array
 * resource, tab indicators linked to the pager, a header that changes with the selected page, and
 * register and sign-in buttons. The binding is set in onCreateView and is then read by
 * onViewCreated and by the page callback. The order in onViewCreated matters: the adapter is set
 * first, then the mediator creates the tabs, and only after that are the tab views spaced. Button
 * presses go to WelcomeViewModel, which turns them into navigation events.
 */
package org.fensatro.app.features.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.belralin.icutils.utils.dpToPx
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import org.fensatro.app.R
import org.fensatro.app.databinding.FragmentWelcomeBinding
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class WelcomeFragment : Hilt_WelcomeFragment() {

    private val viewModel: WelcomeViewModel by viewModels()
    private var binding by lifecycleViewBinding<FragmentWelcomeBinding>()

    private val screenTrackingHelper: ScreenTrackingHelper = screenTrackingHelper(
        TrackingEvent.Screen.Data("Xtra Preview", null, "onboarding")
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // attachToParent is false because the fragment adds the returned root view to the
        // container itself.
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = resources.getStringArray(R.array.welcome_pages)
        val adapter = WelcomePagerAdapter(pages)
        binding.welcomePager.adapter = adapter
        // The configure lambda is empty, so the tabs get no text or icon and act only as page
        // indicators. attach() creates one tab per adapter item, so it must run after the adapter
        // is set.
        TabLayoutMediator(binding.welcomeTabLayout, binding.welcomePager) { _, _ -> }.attach()
        // Add horizontal spacing between the individual tab indicators
        val ll = binding.welcomeTabLayout.getChildAt(0) as ViewGroup
        ll.children.forEach {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // Each tab gets 4dp on its left and right, so neighbouring indicators end up 8dp
            // apart.
            layoutParams.setMargins(4.dpToPx(), 0, 4.dpToPx(), 0)
            it.requestLayout()
        }
        setHeaderTextValue()
        binding.welcomeRegisterButton.setOnClickListener {
            viewModel.onRegisterPressed()
        }
        binding.welcomeSignInButton.setOnClickListener {
            viewModel.onLoginPressed()
        }
    }

    private fun setHeaderTextValue(){
        binding.welcomePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 shows the "more" header, and every later page (1, 2, …) shows the "extra"
                // header.
                if( position == 0 ){
                    binding.welcomeHeaderText.text = getString(R.string.welcome_header_text_more)
                  }else{
                    binding.welcomeHeaderText.text = getString(R.string.welcome_header_text_extra)
                }
            }
        })
    }

    companion object {
        fun newInstance(): WelcomeFragment = WelcomeFragment()
    }
}
