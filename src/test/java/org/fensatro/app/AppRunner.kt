package org.fensatro.app

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts the app as Android does a process: the backends point at the run's stand-in server (App reads the
 * `fensatro.standin` property), and the manifest's content providers (androidx.startup's WorkManager and process
 * lifecycle, the Blaze SDK's) are created before App.onCreate, which Robolectric leaves out by default.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        // The server object of the sandbox's class loader, the one the test itself sees.
        val shared = loader.loadClass("stubs.server.SharedStandInServer")
        val server = shared.getMethod("getServer").invoke(shared.getField("INSTANCE").get(null))
        System.setProperty("fensatro.standin", server.javaClass.getMethod("getBaseUrl").invoke(server) as String)
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        // The next test's App starts as a new process would: without this one's image loader singleton.
        bootstrappedMethod.declaringClass.classLoader.loadClass("com.squareup.picasso.Picasso")
            .getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        super.afterTest(method, bootstrappedMethod)
    }
}
