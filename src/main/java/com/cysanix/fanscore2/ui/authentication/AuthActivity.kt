/*
 * Hosts one AuthFragment built from the AuthFlow in the start intent and lets it handle back
 * presses first. getStartIntent stores the flow under EXTRA_FLOW, and onCreate reads it back to
 * create the fragment placed in frag_container.
 */
package com.cysanix.fanscore2.ui.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cysanix.fanscore2.R
import com.cysanix.fs.auth.ui.AuthFragment
import com.cysanix.fs.auth.ui.AuthFragment.AuthFlow

class AuthActivity : AppCompatActivity() {

    private lateinit var authFragment: AuthFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)

        val intent = intent
        // If the extra is missing, this yields null and the non-null cast throws.
        val flow: AuthFlow = intent?.extras?.getSerializable(EXTRA_FLOW) as AuthFlow
        authFragment = AuthFragment.newInstance(flow)

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.frag_container, authFragment)
            .commit()
    }

    override fun onBackPressed() {
        // The default back behaviour runs only when the fragment returns false.
        if (!authFragment.authBackPressed()) {
            super.onBackPressed()
        }
    }

    companion object {

        private const val EXTRA_FLOW = "EXTRA_FLOW"

        fun getStartIntent(context: Context, authFlow: AuthFlow): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra(EXTRA_FLOW, authFlow)
            return intent
        }
    }
}
