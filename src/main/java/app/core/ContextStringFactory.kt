/*
 * Koin definition that wraps the scope's Context in a new ContextStringSource on each call.
 */
package app.core

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin tanımı: Kapsamdaki Context ile ContextStringSource üretir.
 */
object ContextStringFactory : Function2<Scope, ParametersHolder, ContextStringSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextStringSource {
        // Koin throws here if no Context is bound.
        return ContextStringSource(scope.get<Context>())
    }
}
