/*
 * Shows each client's contact preferences as a page in a pager that cannot be swiped, and moves on
 * only after that client's choice has been saved through the profile repository. onCreate reads
 * the list from the intent extra and builds one fragment per entry. The inner adapter serves those
 * fragments by index. Each call to next starts a save whose success handler advances the pager, or
 * finishes on the last page. Every save subscription is kept so onDestroy can dispose of it.
 */
package com.cysanix.fanscore2.ui.contact

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.android.material.snackbar.Snackbar
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.ui.common.NonSwipeableViewPager
import com.cysanix.fs.profile.data.ProfileRepository
import com.cysanix.fs.profile.domain.ClientContactPreferences

import javax.inject.Inject

import timber.log.Timber

class FanScoreContactPreferencesActivity : AppCompatActivity() {

    @Inject
    lateinit var profileRepo: ProfileRepository

    var adapter: FanScoreContactPreferencesAdapter? = null
    var preferences: MutableList<ClientContactPreferences> = mutableListOf()
    var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Holds one dispose action per save started by next; they run and are cleared in onDestroy.
     */
    private val pendingSaves: MutableList<() -> Unit> = mutableListOf()

    companion object {
        // Key for the intent extra holding the whole list, and also the fragment argument key
        // holding one entry.
        val CLIENT = "client"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FanScore.getFanScoreComponent().inject(this)
        setContentView(R.layout.activity_fanscore_contact_preferences)
        setupToolbar()

        preferences.clear()
        if (intent.hasExtra(CLIENT)) {
            preferences.addAll(intent.getParcelableArrayListExtra<ClientContactPreferences>(CLIENT))
        }

        adapter = FanScoreContactPreferencesAdapter()
        val pager = findViewById<NonSwipeableViewPager>(R.id.fanscore_contact_preferences_view_pager)
        pager.adapter = adapter

        // The fragments are added after the adapter is set, so the notifyDataSetChanged call below
        // is what lets the pager see them; an empty list leaves the pager empty.
        preferences.forEach { clientPref ->
            val fragment = FanScoreContactPreferencesFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putParcelable(CLIENT, clientPref)
            fragments.add(fragment)
        }

        adapter?.notifyDataSetChanged()
    }

    fun next(clientId: String, emailPref: Boolean) {
        val subscription = profileRepo.setContactPreferences(emailPref, clientId, null)
                .subscribe( {
                    // Move to the next client's page, or close once the last one is saved
                    if (findViewById<NonSwipeableViewPager>(R.id.fanscore_contact_preferences_view_pager)?.currentItem ?: Int.MAX_VALUE < fragments.size - 1) {
                        // With three clients, a save on page 0 or 1 moves one page on and a save
                        // on page 2 finishes; a missing pager counts as Int.MAX_VALUE and also
                        // finishes.
                        findViewById<NonSwipeableViewPager>(R.id.fanscore_contact_preferences_view_pager)?.currentItem = (findViewById<NonSwipeableViewPager>(R.id.fanscore_contact_preferences_view_pager)?.currentItem ?: 0) + 1
                    } else {
                        finish()
                    }
                }, { e ->
                    Timber.e(e, "Error updating contact preferences")
                    // On failure the pager does not move.
                    findViewById<View?>(android.R.id.content)?.let {
                        Snackbar.make(it, R.string.fanscore_contact_preference_update_error, Snackbar.LENGTH_SHORT).show()
                    }
                })
        // Each call adds another entry, so repeated saves pile up until onDestroy.
        pendingSaves.add { subscription.dispose() }
    }

    override fun onDestroy() {
        pendingSaves.forEach { it.invoke() }
        pendingSaves.clear()
        super.onDestroy()
    }

    private fun setupToolbar() {
        title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.fanscore_primary_color)))
    }

    inner class FanScoreContactPreferencesAdapter : FragmentStatePagerAdapter(supportFragmentManager) {
        /**
         * Returns the fragment built in onCreate rather than a new one.
         */
        override fun getItem(position: Int): Fragment = this@FanScoreContactPreferencesActivity.fragments[position]

        override fun getCount(): Int = this@FanScoreContactPreferencesActivity.fragments.size
    }
}
