/*
 * Lazily builds log text naming the VIN of the disconnecting session.
 */
package evreza.ble

class AlreadyDisconnectingMessage(val sm: BncmSession) : Function0<String> {
    override fun invoke(): String = "Already disconnecting from ${sm.keyMaterial.vin}"
}
