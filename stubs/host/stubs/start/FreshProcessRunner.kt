package stubs.start

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs each test in a sandbox of its own, as each launch of the app on a device is a new process: the
 * app's static state (companion objects, cached clients) starts empty for every test. A name that no
 * class has, left out of the sandbox per test, is what tells Robolectric's sandboxes apart.
 */
class FreshProcessRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass("stubs.start.process.${method.declaringClass.name}.${method.name}")
            .build()
}
