/*
 * Supplies a Reporter on each call by asking the given Koin component.
 */
package app.core

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class ReporterLookup(private val koinHost: KoinComponent) :
    () -> Reporter {
    override fun invoke(): Reporter = koinHost.get()
}
