package app.injection

import kotlin.jvm.internal.Lambda
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import qualifier.InjectionQualifier

class ClassInstanceLazy(
    @JvmField val clazz: Class<*>,
    @JvmField val qualifier: InjectionQualifier?,
    @JvmField val parameters: Function0<*>?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val kotlinClass = clazz.kotlin
        val koin: Koin = GlobalContext.get()
        // Koin's own lookups resolve in its root scope.
        val rootScope: Koin = koin
        @Suppress("UNCHECKED_CAST")
        val params = parameters as ParametersDefinition?
        // Returns null rather than throwing when no definition matches clazz and qualifier. The
        // parameters function is passed along uninvoked.
        val instance = rootScope.getOrNull<Any>(kotlinClass, qualifier, params)
        // Nothing found: look it up once more in the root scope of the current container
        return instance ?: GlobalContext.get().getOrNull<Any>(kotlinClass, qualifier, params)
    }
}
