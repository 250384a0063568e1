/*
 * Hosts the stream player screen. It reads the entry id, plus any optional session, live flag,
 * content name and second session extras, from the launching intent. It then places the player
 * fragment returned by ICStreamSdk into the layout container. Without an entry id the activity
 * closes at once. The fragment reports subscription failures back through this activity's result
 * codes.
 */
package com.cysanix.video.stream.ui.video

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamSdk

class StreamSdkPlayerActivity : AppCompatActivity() {

    companion object {
        const val VIDEO_ID = "video_id"
        const val VIDEO_TITLE = "video_title"
        const val ENTRY_ID = "entryId"
        const val IZ_SESSION = "izSession"
        const val IS_LIVE = "isLive"
        const val CONTENT_NAME = "contentName"
        const val KSESSION = "kSession"
        /**
         * Result codes that the player fragment sets before finishing this activity, so the caller
         * can tell a missing entitlement from an invalid subscription.
         */
        const val RESULT_CODE_NO_ENTITLEMENTS = 401
        const val RESULT_CODE_INVALID_SUBSCRIPTION = 400
    }

    private lateinit var entryId: String
    private var izSession: String? = null
    private var isLive = false
    private var contentName: String? = null
    private var kSession: String? = null
    private lateinit var fragment: StreamSdkPlayerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vid__activity_stream_sdk_player)

        // Only the entry id is required; each other extra keeps its field default when absent.
        if (intent.hasExtra(ENTRY_ID)) {
            entryId = intent.getStringExtra(ENTRY_ID)
            if (intent.hasExtra(IZ_SESSION)) {
                izSession = intent.getStringExtra(IZ_SESSION)
            }
            if (intent.hasExtra(IS_LIVE)) {
                isLive = intent.getBooleanExtra(IS_LIVE, false)
            }
            if (intent.hasExtra(CONTENT_NAME)) {
                contentName = intent.getStringExtra(CONTENT_NAME)
            }
            if (intent.hasExtra(KSESSION)) {
                kSession = intent.getStringExtra(KSESSION)
            }

        } else {
            finish()
            return
        }

        initFragment()
    }

    private fun initFragment() {
        fragment = ICStreamSdk.getSdkPlayerFragment(entryId, isLive, izSession, contentName, kSession)
        supportFragmentManager.beginTransaction().replace(R.id.stream_sdk_player_fragment, fragment).commit()
    }

}
