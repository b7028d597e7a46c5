/*
 * Looks up a DateTimeFormatter in the Koin container reached through the given ComponentCallbacks,
 * with the optional qualifier and parameters.
 */
package eu.normelio.module.carsharing.features.share

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import java.time.format.DateTimeFormatter
import org.koin.core.qualifier.Qualifier as InjectionQualifier

class InjectDateTimeFormatter(
    private val thisInject: ComponentCallbacks,
    private val qualifier: InjectionQualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // The qualifier picks which formatter definition is used, and the Any? result needs a cast
        // by the caller.
        return thisInject.getKoin().get<Any?>(DateTimeFormatter::class, qualifier, parameters)
    }
}
