/*
 * Adapts a ConnectionTypeFilter to java.util.function.Predicate over pending timeouts by
 * forwarding each test.
 */
package evreza.ble

import java.util.function.Predicate

internal class PredicateAdapter(private val predicate: ConnectionTypeFilter) : Predicate<BncmSession.PendingTimeout> {
    override fun test(obj: BncmSession.PendingTimeout): Boolean {
        return predicate(obj)
    }
}
