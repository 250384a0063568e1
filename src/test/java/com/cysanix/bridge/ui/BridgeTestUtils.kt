package com.cysanix.bridge.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.cysanix.network2.image.adapter.picasso.ICPicassoAdapter
import com.cysanix.network2.image.loader.ICImageLoader

/** The image loader the application sets up; a second set-up (Picasso's singleton) is refused and kept. */
internal fun initImageLoader() {
    runCatching { ICImageLoader.init(ICPicassoAdapter(ApplicationProvider.getApplicationContext<Application>())) }
}
