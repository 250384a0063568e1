/*
 * A content provider used only for its start-up hook: when Android creates it, onCreate hands the
 * Application to BlazeSDK.attach. Every query, type lookup, insert, delete and update is a no-op
 * that returns null or 0.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/** Hands the application to the SDK when the process starts, before the app calls [BlazeSDK.init]. */
class BlazeSdkInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        (context?.applicationContext as? Application)?.let { BlazeSDK.attach(it) }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
