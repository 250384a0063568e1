package com.belralin.icutils.utils

import android.content.res.Resources
import androidx.annotation.RawRes

/** The text of a raw resource. */
fun Resources.readRaw(@RawRes id: Int): String =
    openRawResource(id).bufferedReader().use { it.readText() }
