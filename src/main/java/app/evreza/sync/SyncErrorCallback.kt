/*
 * On any error, writes the given local keys to the key store under keyId, discarding the
 * throwable; nothing happens when keyStore is null.
 */
package app.evreza.sync

import vehicle.key.VehicleMessage

internal class SyncErrorCallback(
    private val keyId: String,
    private val keys: List<VehicleMessage>,
    private val store: PhoneAsKeyService,
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        store.keyStore?.replaceDigitalKeys(keyId, keys)
    }
}
