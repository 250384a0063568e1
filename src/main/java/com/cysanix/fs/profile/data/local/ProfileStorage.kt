/*
 * Persists the user's favourite team in private shared preferences and exposes it through a
 * BehaviorSubject, so each new subscriber at once gets the latest team. The constructor loads the
 * saved team, or EMPTY, before anyone can subscribe. setFavouriteTeam and clearFavouriteTeam write
 * the preferences first and then emit. Writes use apply, so the disk write finishes later while
 * the subject updates immediately.
 */
package com.cysanix.fs.profile.data.local

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.cysanix.fs.profile.domain.FavouriteTeamOption
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ProfileStorage(val context: Application) {

    companion object {
        private const val PREFS_NAME = "profile_storage_prefs"

        private const val PREF_FAVOURITE_TEAM_ID = "PREF_FAVOURITE_TEAM_ID"
        private const val PREF_FAVOURITE_TEAM_NAME = "PREF_FAVOURITE_TEAM_NAME"
        private const val PREF_FAVOURITE_TEAM_NICKNAME = "PREF_FAVOURITE_TEAM_NICKNAME"
        private const val PREF_FAVOURITE_TEAM_OPTA_ID = "PREF_FAVOURITE_TEAM_OPTA_ID"
        private const val PREF_FAVOURITE_TEAM_RUGBYVIZ_ID = "PREF_FAVOURITE_TEAM_RUGBYVIZ_ID"
        private const val PREF_FAVOURITE_TEAM_IS_HIDDEN = "PREF_FAVOURITE_TEAM_IS_HIDDEN"
        private const val PREF_FAVOURITE_TEAM_CREST_URL = "PREF_FAVOURITE_TEAM_CREST_URL"
        private const val PREF_FAVOURITE_TEAM_COMP_ID = "PREF_FAVOURITE_TEAM_COMP_ID"
        private const val PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID = "PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID"
    }

    /**
     * Holds a value from construction on, so value and hasValue reflect the current team.
     */
    private val favouriteTeamSubject = BehaviorSubject.create<FavouriteTeamOption>()

    init {
        val prefs = getPrefs()
        // -1 means no stored ID. The team is rebuilt only when the ID, name and Opta ID are all
        // present; otherwise EMPTY is emitted.
        val id: Int = prefs.getInt(PREF_FAVOURITE_TEAM_ID, -1)
        val name = prefs.getString(PREF_FAVOURITE_TEAM_NAME, null)
        val nickname = prefs.getString(PREF_FAVOURITE_TEAM_NICKNAME, null)
        val optaId = prefs.getString(PREF_FAVOURITE_TEAM_OPTA_ID, null)
        val rugbyVizId = prefs.getString(PREF_FAVOURITE_TEAM_RUGBYVIZ_ID, null)
        val competitionId = prefs.getString(PREF_FAVOURITE_TEAM_COMP_ID, null)
        val rugbyvizCompId = prefs.getString(PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID, null)
        val hidden = prefs.getBoolean(PREF_FAVOURITE_TEAM_IS_HIDDEN, false)
        val crestUrl = prefs.getString(PREF_FAVOURITE_TEAM_CREST_URL, null)

        if (id == -1 || name == null || optaId == null) {
            favouriteTeamSubject.onNext(FavouriteTeamOption.EMPTY)
        } else {
            favouriteTeamSubject.onNext(FavouriteTeamOption(id, name, nickname, optaId, rugbyVizId, true, competitionId, rugbyvizCompId, hidden, crestUrl))
        }
    }

    /**
     * Exposed as a plain Observable so callers cannot push values into the subject.
     */
    val favouriteTeam: Observable<FavouriteTeamOption>
        get() = this.favouriteTeamSubject

    fun setFavouriteTeam(team: FavouriteTeamOption) {
        val currentTeam = favouriteTeamSubject.value
        // Only a different ID leads to a write and an emission, so a team with the same ID but
        // other changed fields is ignored. For example, if the current ID is 5, a new team with ID
        // 5 does nothing, while ID 7 saves every field and emits.
        if (currentTeam == null || team.id != currentTeam.id) {
            getPrefs().edit()
                    .putInt(PREF_FAVOURITE_TEAM_ID, team.id)
                    .putString(PREF_FAVOURITE_TEAM_NAME, team.name)
                    .putString(PREF_FAVOURITE_TEAM_NICKNAME, team.nickName)
                    .putString(PREF_FAVOURITE_TEAM_OPTA_ID, team.optaId)
                    .putString(PREF_FAVOURITE_TEAM_RUGBYVIZ_ID, team.rugbyVizId)
                    .putString(PREF_FAVOURITE_TEAM_COMP_ID, team.compId)
                    .putString(PREF_FAVOURITE_TEAM_RUGBYVIZ_COMP_ID, team.rugbyVizCompId)
                    .putBoolean(PREF_FAVOURITE_TEAM_IS_HIDDEN, team.hidden)
                    .putString(PREF_FAVOURITE_TEAM_CREST_URL, team.crestUrl)
                    .apply()

            favouriteTeamSubject.onNext(team)
        }
    }

    fun clearFavouriteTeam() {
        // Removes the ID, name, Opta ID and RugbyViz ID keys. With the ID and name gone, the next
        // constructor load falls back to EMPTY.
        getPrefs().edit()
                .remove(PREF_FAVOURITE_TEAM_ID)
                .remove(PREF_FAVOURITE_TEAM_NAME)
                .remove(PREF_FAVOURITE_TEAM_OPTA_ID)
                .remove(PREF_FAVOURITE_TEAM_RUGBYVIZ_ID)
                .apply()

        favouriteTeamSubject.onNext(FavouriteTeamOption.EMPTY)
    }

    fun hasSelectedFavouriteTeam(): Boolean {
        // False before any emission, or while the current value equals EMPTY.
        return favouriteTeamSubject.hasValue() && favouriteTeamSubject.value != FavouriteTeamOption.EMPTY
    }

    /**
     * Fetches the same named preferences file on each call rather than keeping a reference.
     */
    private fun getPrefs(): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
