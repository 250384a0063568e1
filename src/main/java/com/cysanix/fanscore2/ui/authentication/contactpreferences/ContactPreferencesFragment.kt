/*
 * Asks the user for an e-mail opt-in and sends the answer through its view model. The yes and no
 * buttons call updateContactPreferences; a success pops this screen off the back stack and an
 * error shows a snackbar. Injection must happen before the factory is read, so it runs first in
 * onCreate.
 */
package com.cysanix.fanscore2.ui.authentication.contactpreferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject

/**
 * Asks whether FanScore may e-mail the user and saves the answer for the configured client.
 */
class ContactPreferencesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ContactPreferencesViewModelFactory

    private lateinit var viewModel: ContactPreferencesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FanScore.fanScoreComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ContactPreferencesViewModel::class.java)
        // Observed with the fragment as owner rather than its view, so these observers stay live
        // while no view exists; hence the view check in the error observer.
        viewModel.updatePreferencesSuccess.observe(this, Observer {
            parentFragmentManager.popBackStack()
        })
        viewModel.updatePreferencesError.observe(this, Observer {
            // Skipped when there is no view, since a snackbar needs a view to attach to.
            view?.let { Snackbar.make(it, R.string.fanscore_contact_preference_update_error, Snackbar.LENGTH_SHORT).show() }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_contact_preferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.fanscore_contact_preferences_yes).setOnClickListener { viewModel.updateContactPreferences(true) }
        view.findViewById<Button>(R.id.fanscore_contact_preferences_no).setOnClickListener { viewModel.updateContactPreferences(false) }
    }
}
