/*
 * Shows one client's contact preference and records the user's yes or no. The preference comes
 * from the arguments or from setPreference, and show copies its name and text into the view
 * whenever both exist. An answer goes to FanScoreContactPreferencesActivity.next when hosted
 * there; otherwise it is saved through the profile repository on the io scheduler, with the result
 * handled on the main thread.
 */
package com.cysanix.fanscore2.ui.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cysanix.fanscore2.R
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Asks for one client's e-mail opt-in. Inside FanScoreContactPreferencesActivity the answer moves
 * the activity on to the next client; elsewhere it is saved here and the screen is closed.
 */
class FanScoreContactPreferencesFragment : Fragment() {

    private var preference: ClientContactPreferences? = null

    /**
     * Works before or after the view exists; without a view, the values appear when onViewCreated
     * calls show.
     */
    fun setPreference(preference: ClientContactPreferences?) {
        this.preference = preference
        view?.let { show(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An argument replaces any preference set earlier; a missing argument leaves it unchanged.
        arguments?.getParcelable<ClientContactPreferences>(FanScoreContactPreferencesActivity.CLIENT)?.let { preference = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_contact_preferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show(view)
        view.findViewById<Button>(R.id.fanscore_contact_preferences_yes).setOnClickListener { answer(true) }
        view.findViewById<Button>(R.id.fanscore_contact_preferences_no).setOnClickListener { answer(false) }
    }

    private fun show(view: View) {
        // With no preference both texts are set to null, which shows them empty.
        view.findViewById<TextView>(R.id.fanscore_contact_preferences_title).text = preference?.name
        view.findViewById<TextView>(R.id.fanscore_contact_preferences_text).text = preference?.text
    }

    private fun answer(email: Boolean) {
        // Until a preference is set, tapping either button does nothing.
        val preference = preference ?: return
        val activity = activity as? FanScoreContactPreferencesActivity
        if (activity != null) {
            activity.next(preference.client, email)
            return
        }
        FanScoreProfile.profileRepository.setContactPreferences(email, preference.client, preference.key)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The save can finish after the fragment is removed, when parentFragmentManager
                // would throw, so the pop happens only while added.
                if (isAdded) parentFragmentManager.popBackStack()
            }, {
                view?.let { Snackbar.make(it, R.string.fanscore_contact_preference_update_error, Snackbar.LENGTH_SHORT).show() }
            })
    }
}
