/*
 * Shows a sign-in prompt with the club logo and sign-in and sign-up buttons. onCreate builds the
 * view model from the auth repository, the navigator, an IO scheduler and the main-thread
 * scheduler. The view model checks the sign-in state itself and may navigate home. onCreateView
 * inflates the binding, and onViewCreated loads the logo and wires both buttons, which only
 * forward to the view model.
 */
package com.cysanix.fs.settings.ui.signinprompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belralin.icutils.utils.ui.viewBinding
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.fs.navigator.FanScoreNavigator
import com.cysanix.fs.settings.ui.R
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsSignInPromptBinding
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.load
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingsSignInPromptFragment : Fragment() {
    companion object {
        fun newInstance(): SettingsSignInPromptFragment {
            return SettingsSignInPromptFragment()
        }
    }

    private lateinit var viewModel: SettingsSignInPromptViewModel

    private var binding by viewBinding(FragmentSettingsSignInPromptBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding =
            FragmentSettingsSignInPromptBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The logo URL is the app-logos string resource, with the common client id as its format
        // argument. The placeholder crest drawable is passed as a local image model.
        binding.clubLogo.load(getString(
                R.string.fanscore_settings_ui_app_logos_url,
                getString(com.cysanix.fs.common.R.string.fanscore_client_id)
        ), ImageModel.Local.Resource(R.drawable.fanscore_placeholder_crest))

        // The buttons only call the view model, which sends the matching navigation event through
        // the navigator.
        binding.signInButton.setOnClickListener {
            viewModel.navigateToSignIn()
        }

        binding.signUpButton.setOnClickListener {
            viewModel.navigateToSignUp()
        }
    }

    /**
     * The schedulers are passed in, so the view model runs the sign-in check on IO and handles the
     * result on the main thread without choosing threads itself.
     */
    private fun initViewModel() {
        val authRepository = FanScoreAuth.getAuthRepository()
        val navigator = FanScoreNavigator.getNavigator()
        val ioScheduler = Schedulers.io()
        val uiScheduler = AndroidSchedulers.mainThread()
        viewModel = ViewModelProviders.of(
            this,
            SettingsSignInPromptViewModelFactory(authRepository, navigator, ioScheduler, uiScheduler)
        ).get(
            SettingsSignInPromptViewModel::class.java
        )
    }
}
