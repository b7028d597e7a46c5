/*
 * Delegates every CoroutineScope member to the wrapped scope and carries a boolean predicate.
 */
package eu.normelio.module.myvehicle.model

import kotlinx.coroutines.CoroutineScope

class ScopeWithPredicate(val scope: CoroutineScope,
                         val predicate: () -> Boolean ) : CoroutineScope by scope {
}
