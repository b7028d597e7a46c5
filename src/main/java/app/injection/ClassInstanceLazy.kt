package app.injection

import adapters.ResultsAdapter
import androidx.activity.o_2
import container.Koin
import kotlin.jvm.internal.Lambda
import qualifier.InjectionQualifier

class ClassInstanceLazy(
    @JvmField val clazz: Class<*>,
    @JvmField val qualifier: InjectionQualifier?,
    @JvmField val parameters: Function0<*>?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val kotlinClass = clazz.kotlin
        val koin: Koin = o_2.R()
        val rootScope: ResultsAdapter = koin.registry.rootScope()
        // Returns null rather than throwing when no definition matches clazz and qualifier. The
        // parameters function is passed along uninvoked.
        val instance = rootScope.getOrNull(parameters, kotlinClass, qualifier)
        // Nothing found: look it up once more in the root scope of the current container
        return instance ?: o_2.R().registry.rootScope().getOrNull(parameters, kotlinClass, qualifier)
    }
}
