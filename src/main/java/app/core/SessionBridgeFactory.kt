/*
 * Koin definition that builds a new EventBuffer around the Session object on each call; scope and
 * parameters go unused.
 */
package app.core

import eu.normelio.module.session.Session
import events.EventBuffer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionBridgeFactory : Function2<Scope, ParametersHolder, EventBuffer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventBuffer {
        return EventBuffer(
            Session
        )
    }
}
