/*
 * Renders a view into a PNG and offers it through the system share chooser, and separately opens
 * an email composer. shareLayout inflates and measures a layout off screen, while shareView draws
 * an already laid-out view, and both hand the bitmap to shareBitmap. That writes the PNG to the
 * cache, exposes it through a FileProvider URI and starts a chooser with read access to it. File
 * failures become ShareException, which the two view entry points pass to onError.
 */
package com.cysanix.utils.sharing

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.FileProvider
import com.belralin.icutils.utils.sharing.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object ShareHelper {

    fun shareLayout(context: Context,
                    @LayoutRes layout: Int,
                    shareText: String,
                    onViewCreated: ((View) -> Unit)? = null,
                    onError: ((ShareException) -> Unit)? = null) {

        // Bitmap creation is outside the try, so only ShareException from shareBitmap reaches
        // onError, and that exception is dropped when onError is null.
        val bitmap = createBitmapFromLayout(context = context,
            layout = layout,
            onViewCreated = onViewCreated,)

        try {
            shareBitmap(context,
                bitmap,
                shareText)
        } catch (e: ShareException) {
            onError?.invoke(e)
        }
    }

    fun shareView(view: View,
                  shareText: String,
                  onError: ((ShareException) -> Unit)? = null) {

        // The view's measured size sets the bitmap size, and a zero width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        val bitmap = createBitmapFromView(view)
        try {
            shareBitmap(view.context,
                bitmap,
                shareText)
        } catch (e: ShareException) {
            onError?.invoke(e)
        }
    }

    private fun createBitmapFromLayout(context: Context,
                                       @LayoutRes layout: Int,
                                       onViewCreated: ((View) -> Unit)? = null
                                       ): Bitmap {

        // Let the view take whatever size its content needs
        val spec = View.MeasureSpec.makeMeasureSpec(
            0,
            View.MeasureSpec.UNSPECIFIED
        )
        val view = LayoutInflater.from(context).inflate(layout, null)
        // Runs before measuring so content the caller sets is counted in the measured size.
        onViewCreated?.invoke(view)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        return createBitmapFromView(view)
    }

    private fun createBitmapFromView(view:View) : Bitmap {
        // ARGB_8888 takes 4 bytes per pixel, so 1080 by 1920 needs about 8.3 MB.
        val b = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(b))
        return b
    }

    @Throws(ShareException.FileNotFound::class, ShareException.ErrorAccessingFile::class)
    fun shareBitmap(context: Context,
                    shareGraphicBitmap: Bitmap,
                    shareText: String) {
        // A random name gives each share its own cache file instead of overwriting the last one.
        val filename = UUID.randomUUID().toString()
        val file = createFileInCache(context, filename)

        try {
            val outStream = FileOutputStream(file)
            shareGraphicBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)
            outStream.close()
            // The authority must match a FileProvider in the manifest whose paths cover the cache
            // dir; otherwise getUriForFile throws IllegalArgumentException, which is not caught
            // here.
            val imageUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".SharingFileProvider",
                file)
            shareImageUri(context, imageUri, shareText = shareText)
        } catch (e: FileNotFoundException) {
            // FileNotFoundException is an IOException, so it is caught first to map to
            // FileNotFound.
            throw ShareException.FileNotFound
        } catch (e: IOException) {
            throw ShareException.ErrorAccessingFile
        }
    }

    private fun createFileInCache(context: Context, filename: String): File {
        return File(context.cacheDir, "$filename.png")
    }

    private fun shareImageUri(context: Context, imageUri: Uri, shareText: String? = null, shareTitle: String? = null) {
        val intent = Intent()
        intent.type = "image/png"
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        if (!shareText.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
        }
        // Putting the URI in clipData lets the read-grant flag cover it, and because shareBitmap
        // passes no title, the label is empty.
        intent.clipData = ClipData.newUri(context.contentResolver, shareTitle ?: "", imageUri)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // NEW_TASK is needed when context is not an Activity.
        context.startActivity(Intent.createChooser(intent, shareTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun shareEmail(context: Context,
                   subject: String,
                   addresses: Array<String>,
                   cc: Array<String>? = null,
                   includeDeviceInfo: Boolean,
                   appVersionName: String? = null,
                   deviceId:String,
                   onError: ((android.content.ActivityNotFoundException) -> Unit)? = null) {

        // A bare mailto: URI with ACTION_SENDTO limits targets to email apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, addresses)
        intent.putExtra(Intent.EXTRA_CC, cc)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (includeDeviceInfo) {
            // The body fills a string resource with app name, version, manufacturer, model, OS
            // release and deviceId, in that order.
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.about_feedback_email_body,
                context.getString(R.string.app_full_name), appVersionName, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,deviceId))
        }
        val chooser = Intent.createChooser(intent, subject)
        try {
            context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (ex: android.content.ActivityNotFoundException) {
            // Situation that there is no mail app on the device
            onError?.invoke(ex)
        }
    }
}
