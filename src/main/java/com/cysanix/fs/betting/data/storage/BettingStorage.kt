/*
 * Keeps age-check answers and a betting token in private shared preferences, and reads false or
 * null when a value is unset.
 */
package com.cysanix.fs.betting.data.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class BettingStorage(private val appContext: Application) {
  /**
   * This is a getter, so the preferences are looked up on every access.
   */
  private val sharedPreferences: SharedPreferences
    get() = appContext.getSharedPreferences(BET_PREFS, Context.MODE_PRIVATE)

  /**
   * Both flags are written in one edit, so storing an answer always marks the dialog as answered,
   * and apply writes asynchronously.
   */
  fun storeIsOver18(isOver18: Boolean) {
    sharedPreferences
      .edit()
      .putBoolean(PREF_IS_OVER_18, isOver18)
      .putBoolean(PREF_AGE_CHECK_ANSWERED, true)
      .apply()
  }

  fun getIsOver18(): Boolean {
    return sharedPreferences.getBoolean(PREF_IS_OVER_18, false)
  }

  fun getAgeCheckDialogAnswered(): Boolean {
    return sharedPreferences.getBoolean(PREF_AGE_CHECK_ANSWERED, false)
  }

  fun getBettingToken(): String? {
    return sharedPreferences.getString(PREF_BETTING_TOKEN, null)
  }

  /**
   * Passing null removes the key, so later reads return null.
   */
  fun setBettingToken(value: String?) {
    sharedPreferences
      .edit()
      .putString(PREF_BETTING_TOKEN, value)
      .apply()
  }

  companion object {
    private const val BET_PREFS = "BET_PREFS"
    private const val PREF_IS_OVER_18 = "PREF_IS_OVER_18"
    private const val PREF_AGE_CHECK_ANSWERED = "PREF_AGE_CHECK_ANSWERED"
    private const val PREF_BETTING_TOKEN = "PREF_BETTING_TOKEN"
  }
}
