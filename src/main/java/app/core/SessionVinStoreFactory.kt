/*
 * Koin definition that builds a new SessionVinStore over the Session object on each call; scope
 * and parameters go unused.
 */
package app.core

import eu.normelio.module.session.Session
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionVinStoreFactory : Function2<Scope, ParametersHolder, SessionVinStore> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionVinStore {
        return SessionVinStore(
            Session
        )
    }
}
