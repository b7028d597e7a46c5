package evreza.ble

internal class ConnectionTypeFilter(
    private val type: Class<GattEvent>
) : (EvreZaConnection.PendingTimeout) -> Boolean {

    override fun invoke(it: EvreZaConnection.PendingTimeout) = it.eventClass == type
}
