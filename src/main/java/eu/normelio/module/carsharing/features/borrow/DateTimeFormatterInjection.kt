package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Fetches a DateTimeFormatter from Koin each time it is invoked. The qualifier lets one formatter
 * definition be chosen among several, and the parameters are passed to that definition.
 */
class DateTimeFormatterInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<DateTimeFormatter>(qualifier, parameters)
}
