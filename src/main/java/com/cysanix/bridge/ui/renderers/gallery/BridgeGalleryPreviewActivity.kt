/*
 * Shows a full-screen preview of gallery images by hosting a preview fragment that receives the
 * image list and starting index from this activity's launch intent. Callers build that intent with
 * getLaunchIntent, which stores both as extras under the same keys onCreate later reads. onCreate
 * inflates the layout and makes the back button close the screen. It adds the fragment only on
 * first creation, so the fragment reads the extras once, through its own arguments.
 */
package com.cysanix.bridge.ui.renderers.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cysanix.bridge.ui.R
import com.cysanix.bridge.ui.databinding.BridgeGalleryPreviewActivityBinding

class BridgeGalleryPreviewActivity : AppCompatActivity() {

    private lateinit var binding: BridgeGalleryPreviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BridgeGalleryPreviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.bridgeGalleryBackButton.setOnClickListener {
            finish()
        }

        // After recreation the fragment manager restores the existing fragment, which keeps its
        // saved page; replacing it here again would reset it to the intent's index.
        if (savedInstanceState == null) {
            launchPreviewFragment()
        }
    }

    private fun launchPreviewFragment() {
        supportFragmentManager.apply {
            beginTransaction().apply {
                // A missing images extra becomes an empty list, which makes the fragment show its
                // error view; a missing index falls back to the first image.
                replace(
                    R.id.bridgeGalleryPreviewFragment,
                    BridgeGalleryPreviewFragment.newInstance(
                        intent.getParcelableArrayListExtra<BridgeGalleryImage>(IMAGES)
                            ?.toList()
                            .orEmpty(),
                        intent.getIntExtra(INDEX, 0)
                    )
                )
            }.commitNow()
        }
    }

    companion object {
        private const val IMAGES = "images"
        private const val INDEX = "index"

        fun getLaunchIntent(
            context: Context,
            images: List<BridgeGalleryImage>,
            index: Int
        ): Intent {
            return Intent(context, BridgeGalleryPreviewActivity::class.java).apply {
                putParcelableArrayListExtra(IMAGES, ArrayList(images))
                putExtra(INDEX, index)
            }
        }
    }
}
