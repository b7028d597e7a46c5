/*
 * Builds, only when invoked, a log text naming an ignored digital key.
 */
package app.evreza.sync

import vehicle.key.VehicleMessage

internal class IgnoredKeyMessage(private val key: VehicleMessage) : Function0<String> {
    override fun invoke(): String = "Ignoring future digital key $key"
}
