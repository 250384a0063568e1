/*
 * Stand-in for Google Play services' OssLicensesMenuActivity (play-services-oss-licenses), which no registry
 * reachable here serves. Lists the libraries named in res/raw/third_party_license_metadata ("offset:length name"
 * per line) and shows the matching slice of res/raw/third_party_licenses when one is tapped.
 */
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

class OssLicensesMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = activityTitle ?: title
        val licences = resources.openRawResource(resourceId("third_party_licenses")).use { it.readBytes() }
        val entries = resources.openRawResource(resourceId("third_party_license_metadata")).bufferedReader().readLines()
            .mapNotNull { line ->
                val (range, name) = line.split(' ', limit = 2).takeIf { it.size == 2 } ?: return@mapNotNull null
                val (offset, length) = range.split(':').map { it.toInt() }
                name to String(licences, offset, length)
            }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, entries.map { it.first })
            setOnItemClickListener { _, _, position, _ ->
                AlertDialog.Builder(context).setTitle(entries[position].first).setMessage(entries[position].second).show()
            }
        })
    }

    private fun resourceId(name: String) = resources.getIdentifier(name, "raw", packageName)

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
