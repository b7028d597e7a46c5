/*
 * Matches pending timeouts whose event class is exactly the given class.
 */
package evreza.ble

internal class ConnectionTypeFilter(
    private val type: Class<GattEvent>
) : (BncmSession.PendingTimeout) -> Boolean {

    /**
     * The classes are compared with ==, so a subclass of type does not match.
     */
    override fun invoke(it: BncmSession.PendingTimeout) = it.eventClass == type
}
