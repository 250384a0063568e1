package org.fensatro.app.utils

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Serializable so events can be stored in a Bundle. Every subclass field must be serializable too.
 */
sealed class NavigationEvent : Serializable

/**
 * The screen the older navigation helpers (utils/Navigation.kt) compare with: none for these events.
 */
val NavigationEvent.fragmentKClass: KClass<out Fragment>? get() = null
