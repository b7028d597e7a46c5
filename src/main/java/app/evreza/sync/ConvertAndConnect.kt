/*
 * Turns an app certificate into connection credentials and starts a key session with one vehicle.
 * The private key is parsed first; if that fails, the connection manager gets a storage error and
 * nothing else runs. Otherwise the stored digital keys for the certificate id and the vehicle's
 * VIN are fetched asynchronously, and one of them is chosen by start time.
 * keyCommandSender.connect then gets the manager as its device listener. State updates fan out to
 * the manager's stateListeners, and connection errors come back through its notifyError.
 */
package app.evreza.sync

import evreza.ble.BleVehicleInfo
import evreza.ble.EvreZaCredentials
import evreza.ble.GattConnectionManager
import vehicle.key.AppCertificate
import vehicle.key.ConnectionError
import vehicle.key.Logger2 as Logger
import vehicle.key.Vehicle2
import vehicle.key.VehicleMessage

internal class ConvertAndConnect(
    private val storage: PhoneAsKeyService,
    private val callback: GattConnectionManager,
    private val vehicleIdentifier: Vehicle2
) : (AppCertificate) -> Unit {

    override fun invoke(certificate: AppCertificate) {
        val logger = storage.logger
        val key = storage.cryptoHelper.parsePrivateKey(certificate.privateKey)
        // A null result ends the flow here, so no key lookup or connection is attempted.
        if (key == null) {
            logger.log {
                "Failed to convert private key"
            }
            callback.notifyError(ConnectionError.StorageError("Failed to get private key"))
            return
        }
        logger.log {
            "Have private key"
        }
        val keyId = certificate.certificateId
        val credentials = EvreZaCredentials(keyId, certificate.certificate, key)
        // If keyStore is null, the safe call skips the whole lookup, and callback receives neither
        // a success nor an error.
        storage.keyStore?.getDigitalKeysForVin(credentials.id, vehicleIdentifier.vin)
            ?.subscribe(
                { keys: List<VehicleMessage> ->
                    keys.forEach {
                        logger.log {
                            "Fetched digital key from storage: $it"
                        }
                    }
                    // An empty list only adds this log line; the loop then finds nothing, and the
                    // no-key branch below reports the error.
                    if (keys.isEmpty()) {
                        logger.log {
                            "Found no digital keys in storage"
                        }
                    }

                    val vehicleVin = vehicleIdentifier.vin
                    var freshestKey: VehicleMessage? = null
                    // Read once before the loop so that every key is measured against the same
                    // instant.
                    val now = storage.pendingCommands.now().time

                    // If we have several keys for a vehicle -- choose the one with the latest start time,
                    // but starting at most five minutes in the future
                    for (i in keys.indices) {
                        val key = keys[i]
                        // Keys for other VINs are skipped without any log line.
                        if (key.vin == vehicleVin) {
                            val startTime = key.startTime
                            if (startTime <= now + 300_000) {
                                // Strict > keeps the earlier-listed key when start times tie.
                                // Example: now = 1_000_000 and start times 900_000, 1_200_000 and
                                // 1_400_000 give a limit of 1_300_000, so 1_400_000 is logged as
                                // ignored and 1_200_000 wins.
                                if (freshestKey == null || startTime > freshestKey.startTime) {
                                    freshestKey = key
                                }
                            } else {
                                logger.log {
                                    IgnoredKeyMessage(key)()
                                }
                            }
                        }
                    }

                    if (freshestKey != null) {
                        logger.log {
                            SelectedKeyMessage { freshestKey }()
                        }

                        // The cast of vehicleIdentifier to BleVehicleInfo throws if the Vehicle2
                        // passed in is of another type.
                        storage.keyCommandSender.connect(
                            deviceListener = callback,
                            evreZa = freshestKey,
                            credentials = credentials,
                            vehicleInfo = vehicleIdentifier as BleVehicleInfo,
                            onStateUpdate = { stateUpdate ->
                                val stateListeners = synchronized(callback) {
                                    // The listener list is copied while holding callback's monitor
                                    // and iterated after releasing it. Listeners therefore run
                                    // unlocked, and a change to the list during dispatch does not
                                    // affect this pass.
                                    ArrayList(callback.stateListeners)
                                }
                                stateListeners.forEach {
                                    it(stateUpdate)
                                }
                            },
                            onError = { error ->
                                callback.notifyError(ConnectionError.BluetoothError(error))
                            }
                        )
                    } else {
                        logger.log {
                            NoKeyMessage(vehicleVin)()
                        }
                        // Reached both when no key has this VIN and when every matching key starts
                        // too far ahead.
                        callback.notifyError(
                            ConnectionError.StorageError(
                                "Failed to connect because there is no matching digital key with " +
                                        "vehicle: ${vehicleIdentifier.vin}"
                            )
                        )
                    }
                },
                {
                    // A failed fetch is reported as a storage error carrying the throwable's
                    // string form.
                    callback.notifyError(
                        ConnectionError.StorageError(
                            "Error fetching digital keys from storage: $it"
                        )
                    )
                }
            )
    }
}
