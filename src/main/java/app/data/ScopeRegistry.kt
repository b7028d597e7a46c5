/*
 * Holds a Koin reference, an optional context, a root scope and two string-keyed maps.
 */
package app.data

import koin.Koin
import scopes.Scope

class ScopeRegistry(val _koin: Koin) {
    var context: Any? = null
    var rootScope: Scope? = null
    val instances = HashMap<String, Any>()
    val definitions = HashMap<String, Any>()

    /**
     * Throws IllegalStateException with "No root scope" while rootScope is still null.
     */
    fun requireRootScope(): Scope = checkNotNull(rootScope) {
        "No root scope"
    }
}
