/*
 * Base for activities whose ViewModel factory and tracker are injected from the application's
 * component before the superclass onCreate runs.
 */
package org.fensatro.app.features.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import org.fensatro.app.App
import org.fensatro.app.utils.AppTracker

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var tracker: AppTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as? App)?.component?.inject(this)
        super.onCreate(savedInstanceState)
    }
}
