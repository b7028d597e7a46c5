/*
 * Builds a log line for a removed key, showing its id in hex together with its vin.
 */
package app.evreza.sync

import codec.HexCodec
import vehicle.key.VehicleMessage

class RemovedEvreZaMessage(private val evreZa: VehicleMessage) : () -> String {
    override fun invoke(): String {
        return "Removed digital key ${HexCodec.toHex(evreZa.id)} for ${evreZa.vin}"
    }
}
