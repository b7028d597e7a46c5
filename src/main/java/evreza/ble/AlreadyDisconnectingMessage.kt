package evreza.ble

class AlreadyDisconnectingMessage(val sm: EvreZaConnection) : Function0<String> {
    override fun invoke(): String = "Already disconnecting from ${sm.keyMaterial.deviceName}"
}
