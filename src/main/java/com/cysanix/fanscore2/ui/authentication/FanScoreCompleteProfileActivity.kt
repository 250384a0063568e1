/*
 * Shows FanScoreCreateAccount2Fragment with a completion title and the UserProfile from the start
 * intent, and acts as that fragment's AccountComplete listener. When the fragment reports
 * completion, the activity returns RESULT_OK to whoever started it and closes.
 */
package com.cysanix.fanscore2.ui.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.ui.main.FanScoreCreateAccount2Fragment
import com.cysanix.fs.profile.domain.UserProfile

class FanScoreCompleteProfileActivity : AppCompatActivity(), FanScoreCreateAccount2Fragment.AccountComplete {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fanscore_complete_profile)

        // Both assertions mean the intent must come from getStartIntent with a non-null user;
        // otherwise this line throws.
        val user = intent.extras!!.getParcelable<UserProfile>(EXTRA_USER)!!

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fanscore_complete_profile_fragment,
                FanScoreCreateAccount2Fragment.newInstance(
                    getString(R.string.fanscore_complete_account_title),
                    user
                )
            )
            .commit()
    }

    /**
     * Called back by the hosted fragment; the result reaches a caller that started this activity
     * for a result.
     */
    override fun onAccountComplete() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        private const val EXTRA_USER = "EXTRA_USER"

        fun getStartIntent(context: Context, user: UserProfile?): Intent {
            val intent = Intent(context, FanScoreCompleteProfileActivity::class.java)
            intent.putExtra(EXTRA_USER, user)
            return intent
        }
    }
}
