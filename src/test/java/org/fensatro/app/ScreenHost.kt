package org.fensatro.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Until App builds with its Hilt component, a screen is hosted in a plain activity that answers the Hilt calls the
 * fragment's generated base makes (its injector, which has no fields to fill, and Hilt's view model factory), with
 * its view model built from the checked-in factory as the component would.
 */
class ScreenHost(fragment: Fragment, viewModels: Map<Class<out ViewModel>, () -> ViewModel>) {

    /** The application as Hilt's fragment base reads it: only the get-context flag, left at its default. */
    class HostApp : android.app.Application(), GeneratedComponentManager<Any> {
        override fun generatedComponent(): Any =
            Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java,
                    dagger.hilt.internal.GeneratedComponent::class.java)
            ) { _, method, _ -> if (method.name == "getDisableFragmentGetContextFix") emptySet<Boolean>() else null }
    }

    class HostActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
        var component: Any? = null
        override fun componentManager(): GeneratedComponentManager<*> = GeneratedComponentManager { component!! }
        override fun generatedComponent(): Any = component!!
    }

    private val controller = Robolectric.buildActivity(HostActivity::class.java)
    val activity: HostActivity = controller.get()

    init {
        val map = viewModels.entries.associate { (type, create) -> type.name to Provider<ViewModel> { create() } }
        val viewModelComponent = proxy(listOf(dagger.hilt.android.components.ViewModelComponent::class.java,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java)) { name ->
            when (name) {
                "getHiltViewModelMap" -> map
                else -> emptyMap<String, Any>()
            }
        }
        val viewModelBuilder = object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: androidx.lifecycle.SavedStateHandle) = this
            override fun viewModelLifecycle(lifecycle: dagger.hilt.android.ViewModelLifecycle) = this
            override fun build() = viewModelComponent as dagger.hilt.android.components.ViewModelComponent
        }
        val factoryFactory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map.keys, viewModelBuilder)
        val injector = Class.forName(fragment.javaClass.name + "_GeneratedInjector")
        val fragmentComponent = proxy(listOf(dagger.hilt.android.components.FragmentComponent::class.java, injector,
            DefaultViewModelFactories.FragmentEntryPoint::class.java)) { name ->
            if (name == "getHiltInternalFactoryFactory") factoryFactory else null
        }
        val builder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build() = fragmentComponent as dagger.hilt.android.components.FragmentComponent
        }
        activity.component = object : FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            dagger.hilt.internal.GeneratedComponent {
            override fun fragmentComponentBuilder() = builder
        }
        controller.setup()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the screen's background loads (stand-in server calls) to reach the main thread. */
    fun awaitText(text: String, timeoutMs: Long = 30_000): Boolean =
        AppTestEnv.await(timeoutMs) { texts().any { it.contains(text, ignoreCase = true) } }

    fun texts(): List<String> = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        else -> emptyList()
    }

    private fun proxy(types: List<Class<*>>, answer: (String) -> Any?): Any =
        Proxy.newProxyInstance(javaClass.classLoader, (types + dagger.hilt.internal.GeneratedComponent::class.java).toTypedArray()) { _, method, _ ->
            when (method.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> "screen host component"
                else -> answer(method.name)
            }
        }
}
