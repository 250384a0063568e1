/*
 * Models deep links as app links, keyed by host with one optional value, or as web links carrying
 * path segments, all parcelable. fromIntent routes a VIEW intent to a parser by its data string,
 * and toViewIntent rebuilds a VIEW intent from any link.
 */
package com.cysanix.notification.core.models

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.cysanix.notification.core.ICNotifications
import kotlinx.parcelize.Parcelize

sealed class DeepLink(open val string: String) : Parcelable {

    /**
     * Assigning flags replaces any existing ones, and the new-task default allows starting the
     * intent from a non-activity context.
     */
    fun toViewIntent(flags: Int = Intent.FLAG_ACTIVITY_NEW_TASK): Intent {
        val address = Uri.parse(string)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = address
        intent.flags = flags
        return intent
    }

    @Parcelize
    data class AppDeepLink(
        override val string: String,
        val key: String,
        val value: String?
    ) : DeepLink(string)

    @Parcelize
    data class WebDeepLink(
        override val string: String,
        val data: List<String>
    ) : DeepLink(string)

    companion object {
        fun fromIntent(intent: Intent?): DeepLink? {
            if (intent == null) return null
            if (intent.action != Intent.ACTION_VIEW) return null
            val dataString = intent.dataString ?: return null
            // The http prefix also matches https, and every other scheme becomes an app link.
            return if (dataString.startsWith("http")) {
                parseWebDeepLink(intent)
            } else {
                parseAppDeepLink(intent)
            }
        }

        private fun parseWebDeepLink(intent: Intent): WebDeepLink? {
            val data = intent.data ?: return null
            data.path ?: return null
            // Blank segments are dropped, so a path of /a/b/ yields [a, b].
            val pathComponents = data.path!!.split("/").filter { it.isNotBlank() }
            return WebDeepLink(intent.dataString!!, pathComponents)
        }

        private fun parseAppDeepLink(intent: Intent): AppDeepLink? {
            val key = intent.data?.host ?: return null
            // Every slash is removed, so /42 gives 42, /a/b gives ab, and an empty path gives
            // null.
            val value = intent.data?.path?.replace("/", "")?.takeIf { it.isNotEmpty() }
            return AppDeepLink(intent.dataString!!, key, value)
        }

        fun parseAppDeepLink(
            deepLinkString: String?,
            identifier: String = ICNotifications.deeplinkIdentifier
        ): AppDeepLink? {
            if (deepLinkString.isNullOrBlank()) return null
            val pathComponents =
                deepLinkString.trim().toString().removePrefix("$identifier://").split("/")
            if (pathComponents.isEmpty()) return null
            val key = pathComponents.first()
            val value = pathComponents.getOrNull(1)
            return AppDeepLink(deepLinkString, key, value)
        }
    }
}
