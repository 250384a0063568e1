package com.cysanix.fs

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.fensatro.app.AppTestEnv
import org.fensatro.app.MainHost
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Hosts a fragment in an activity as an app screen would, and reads what it shows. */
class FragmentHost(fragment: Fragment) {
    val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The texts of views added to the content after the screen's start (a snackbar), also ones gone again. */
    val addedTexts = mutableListOf<String>()

    init {
        activity.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { addedTexts += MainHost.texts(child) }
            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Types text and leaves the field, as a user moving to the next field does. */
    fun type(field: EditText, text: String) {
        field.setText(text)
        field.onFocusChangeListener?.onFocusChange(field, false)
        idle()
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Waits (up to 30 s, for a loaded machine) for [text] to be shown, as the answer of a network call comes in on another thread. */
    fun shows(text: String): Boolean = AppTestEnv.await { text in MainHost.texts(activity.window.decorView) }
}
