/*
 * Hosts BridgeArticleFragment in a single container. Callers build the start Intent with
 * getLaunchIntent, which stores the article id, client id, optional language and toolbar state as
 * extras. On first creation, onCreate inflates the layout and puts a fragment built from those
 * extras into R.id.bridgeArticleFragment.
 */
package com.cysanix.bridge.ui.components

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeActivityArticleBinding

class BridgeArticleActivity : AppCompatActivity() {

    private lateinit var binding: BridgeActivityArticleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(BridgeActivityArticleBinding.inflate(layoutInflater)) {
            binding = this
            setContentView(root)
        }

        // After recreation, the FragmentManager restores the existing fragment, so it is replaced
        // only on a fresh start.
        if (savedInstanceState == null) {
            launchArticleFragment()
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when the article or client id extra is
     * missing. The toolbar state extra is cast without a null check, so this Intent should be
     * built with getLaunchIntent.
     */
    private fun launchArticleFragment() = with(supportFragmentManager.beginTransaction()) {
        replace(
            R.id.bridgeArticleFragment,
            BridgeArticleFragment.newInstance(
                requireNotNull(intent.getStringExtra(ARTICLE_ID)),
                requireNotNull(intent.getStringExtra(CLIENT_ID)),
                intent.getStringExtra(LANGUAGE),
                intent.getSerializableExtra(TOOLBAR_STATE_KEY) as BridgeArticleFragment.ToolbarState
            )
        )
        // commitNow runs the transaction before onCreate returns.
        commitNow()
    }


    companion object {

        private const val ARTICLE_ID = "articleId"
        private const val CLIENT_ID = "clientId"
        private const val LANGUAGE = "language"
        private const val TOOLBAR_STATE_KEY = "TOOLBAR_STATE_KEY"

        internal fun getLaunchIntent(
            context: Context,
            articleId: String,
            clientId: String,
            language: String?,
            toolbarState: BridgeArticleFragment.ToolbarState
        ) = Intent(context, BridgeArticleActivity::class.java).apply {
            putExtra(ARTICLE_ID, articleId)
            putExtra(CLIENT_ID, clientId)
            // A null language adds no extra, so getStringExtra(LANGUAGE) later returns null.
            language?.let { putExtra(LANGUAGE, it) }
            putExtra(TOOLBAR_STATE_KEY, toolbarState)
        }
    }
}
