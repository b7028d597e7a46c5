/*
 * Stores the local keys under keyId, then logs and hands to keyCommandSender each existing key
 * that matches no local key.
 */
package app.evreza.sync

import vehicle.key.VehicleMessage

internal class SyncKeysCallback(
    private val keyId: String,
    private val keys: List<VehicleMessage>,
    private val store: PhoneAsKeyService,
) : Function1<List<VehicleMessage>, Unit> {
    override fun invoke(existingKeys: List<VehicleMessage>) {
        store.keyStore?.replaceDigitalKeys(keyId, keys)
        // Matching compares restOfIt by content; an empty local list keeps every existing key.
        val uploadableKeys = existingKeys.filter { remoteKey ->
            keys.none { localKey -> localKey.restOfIt.contentEquals(remoteKey.restOfIt) }
        }
        uploadableKeys.forEach { key ->
            store.logger.log(message = RemovedEvreZaMessage(key))
            store.keyCommandSender.setCallback(key)
        }
    }
}
