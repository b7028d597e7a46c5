/*
 * Turns Android GATT callbacks into GattEvent values passed to the session. A notification goes
 * through frame reassembly, header parsing and decryption picked by command id: fixed-IV AES,
 * session crypto, or none. A six-byte prefix then becomes PayloadCommon, and a typed payload is
 * built and dispatched. Write completions advance the session's outgoing frame queue one frame at
 * a time. Connection, descriptor, MTU and service discovery results become either success events
 * or Error events, and malformed or unsupported messages are logged and dropped instead of thrown.
 */
package evreza.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import bncm.BncmCommand.*
import bncm.BncmParser
import bncm.CmdHeader
import bncm.DataPayload
import bncm.DecryptedPayloadLogMessage
import bncm.EmptyPayload
import bncm.ErrorCodePayload
import bncm.ParseFailureLogMessage
import bncm.ParsedPayload
import bncm.PayloadCommon
import bncm.RawPayload
import bncm.ReceivedLogMessage
import bncm.ReceivedResponseLogMessage
import bncm.ResultCodeLogMessage
import bncm.UnsupportedResponseLogMessage
import codec.HexCodec
import crypto.SessionCrypto
import java.util.Date
import vehicle.key.ErrorCode
import vehicle.key.Logger2
import vehicle.key.debug

class BncmGattCallback(
    private val session: BncmSession,
    private val logger: Logger2,
    ) : BluetoothGattCallback() {
    /**
     * Holds reassembly state across notifications, so each callback instance needs its own reader.
     */
    private val multipartReader: FrameReassembler = FrameReassembler()

    /**
     * Each early return drops the notification without raising an event, except a multipart parse
     * failure, which raises an Error.
     */
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        logger.debug {"Characteristic ${characteristic.uuid} changed | value: ${HexCodec.toHex(characteristic.value)}"}
        val payload = try {
            // A null result ends handling of this notification with no event.
            multipartReader.reassemble(characteristic.value) ?: return
        } catch (e: MultipartParseException) {
            session.handleEvent(GattEvent.Error(gatt, "Failed reading multipart message: ${e.message}"))
            return
        }

        // An unparsable header drops the payload silently, before the full payload is even logged.
        val commandHeader = BncmParser.parseHeader(payload) ?: return

        logger.debug { "Full payload: ${HexCodec.toHex(payload)}" }
        val msg = try {
            // Takes bytes 6 through length-3 inclusive, using the header's length and not the
            // array size. For example, length 20 gives bytes 6..17, which is 12 bytes. If length-3
            // runs past the payload, the slice throws and the catch below handles it.
            val encryptedMessage = payload.sliceArray(6..(commandHeader.length - 3))

            // Three commands use AES with the fixed BncmParser.iv, and the others use session
            // crypto. A null decrypt result drops the message.
            val decryptedMessage = when (commandHeader.commandId) {
                // CMD_EXCHCERTV and CMD_SENDFACTORV are in neither group, so they reach the else
                // branch and are parsed as received.
                CMD_DKAUTHSTATUS,
                CMD_CERTVERIFYRESULT,
                CMD_PARSERESULTA -> BncmParser.decryptAes(encryptedMessage, BncmParser.iv)?.also {
                    BncmParser.logger.debug { DecryptedPayloadLogMessage(commandHeader, it).invoke() }
                }

                // This decryption depends on BncmParser.connection, shared state that must already
                // be set up when these commands arrive.
                CMD_DKSTATUS,
                CMD_DKPRESYNCRESP,
                CMD_RECEIVED,
                CMD_SYNC,
                CMD_RESULT,
                CMD_CUSTRESP -> SessionCrypto.decrypt(encryptedMessage, BncmParser.connection)?.also {
                    BncmParser.logger.debug { DecryptedPayloadLogMessage(commandHeader, it).invoke() }
                }

                // sent unencrypted
                else -> encryptedMessage
            } ?: return

            // A decrypted message shorter than 6 bytes makes this slice throw, and the message is
            // dropped through the catch.
            val prefix = decryptedMessage.sliceArray(0..5)
            // Bytes 2..5 are read as seconds and multiplied by 1000L for Date's milliseconds. The
            // Long multiply keeps large second counts from overflowing Int, so 1000 seconds
            // becomes Date(1000000).
            val common = PayloadCommon(
                Date(HexCodec.hexToInt(prefix.sliceArray(2..5)) * 1000L),
                HexCodec.hexToInt(prefix.sliceArray(0..1))
            )
            // This is empty when the decrypted message is exactly 6 bytes.
            val ending = decryptedMessage.sliceArray(6 until decryptedMessage.size)
            // The payload class built for each id here must match the cast in the dispatch below.
            // Changing one without the other makes that cast fail.
            when (commandHeader.commandId) {
                CMD_DKAUTHSTATUS, CMD_CERTVERIFYRESULT, CMD_PARSERESULTA,
                CMD_DKSTATUS, CMD_DKPRESYNCRESP, CMD_RECEIVED,
                -> BncmParser.parseErrorPayload(commandHeader, common, ending).also {
                    BncmParser.logger.debug { ResultCodeLogMessage(commandHeader, it).invoke() }
                }

                CMD_SYNC,
                CMD_RESULT,
                -> BncmParser.parseResponse(commandHeader, common, ending).also {
                    BncmParser.logger.debug { ReceivedResponseLogMessage(commandHeader, it).invoke() }
                }

                CMD_CUSTRESP -> EmptyPayload(
                    commandHeader,
                    common,
                    ending,
                )

                CMD_EXCHCERTV -> RawPayload(
                    commandHeader,
                    common,
                    ending,
                )

                CMD_SENDFACTORV -> DataPayload(
                    commandHeader,
                    common,
                    ending,
                )

                else -> null.also {
                    // An unsupported command id yields null, so the outer elvis returns before
                    // dispatch.
                    BncmParser.logger.debug { UnsupportedResponseLogMessage(commandHeader).invoke() }
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // Any out-of-range slice in the block above ends up here, gets logged, and becomes
            // null, so the message is dropped.
            BncmParser.logger.debug { ParseFailureLogMessage(e).invoke() }
            null
        } ?: return

        BncmParser.logger.debug { ReceivedLogMessage(msg).invoke() }
        // Each branch casts msg to the class built for its id above and forwards a matching
        // GattEvent.
        when (msg.header?.commandId) {
            CMD_DKAUTHSTATUS -> {
                msg as ErrorCodePayload
                session.handleEvent(GattEvent.SentEvreZaAuthStatus(gatt, msg.errorCode))
            }

            CMD_CERTVERIFYRESULT -> {
                msg as ErrorCodePayload
                session.handleEvent(GattEvent.SentVerifyCertificateResult(gatt, msg.errorCode))
            }

            CMD_EXCHCERTV -> {
                msg as RawPayload
                session.handleEvent(GattEvent.SentVehicleCertificate(gatt, msg))
            }

            CMD_PARSERESULTA -> {
                msg as ErrorCodePayload
                session.handleEvent(GattEvent.SentAppFactorParseResult(gatt, msg.errorCode))
            }

            CMD_SENDFACTORV -> {
                msg as DataPayload
                session.handleEvent(GattEvent.SentFactorV(gatt, msg))
            }

            CMD_DKSTATUS -> {
                msg as ErrorCodePayload
                session.handleEvent(GattEvent.SentEvreZaStatus(gatt, msg.errorCode))
            }

            CMD_DKPRESYNCRESP -> {
                msg as ErrorCodePayload
                session.handleEvent(GattEvent.SentEvreZaPreSyncResponse(gatt, msg.errorCode))
            }

            CMD_SYNC -> {
                msg as ParsedPayload
                session.handleEvent(GattEvent.VehicleStatusReceived(gatt, msg))
            }

            CMD_RECEIVED -> {
                msg as ErrorCodePayload
                // EEC_SUCC and EEC_CMDEXECUTING are only acknowledgements and raise no event. Any
                // other code reports a VehicleCommandError without the gatt.
                when (msg.errorCode) {
                    ErrorCode.EEC_SUCC -> {}
                    ErrorCode.EEC_CMDEXECUTING -> {}
                    else -> {
                        val failReason = "Command rejected: code ${msg.errorCode}"
                        session.handleEvent(GattEvent.VehicleCommandError(failReason))
                    }
                }
            }

            // CMD_RESULT carries the completed command's parsed response.
            CMD_RESULT -> {
                msg as ParsedPayload
                session.handleEvent(GattEvent.VehicleCommandSuccess(msg))
            }

            // The payload content is not used, since only the arrival of CMD_CUSTRESP matters.
            CMD_CUSTRESP -> {
                session.handleEvent(GattEvent.DisconnectResponse(gatt))
            }

            null -> {}

            else -> logger.debug { "Ignoring unsupported BNCM message ${msg.header?.commandId}" }
        }
    }

    /**
     * Frames are written one at a time, and each successful write callback starts the next one.
     */
    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> {
                logger.debug { "Wrote to characteristic ${characteristic.uuid} | value: ${HexCodec.toHex(characteristic.value)}" }
                // The frame just sent is removed before the next write, so writeFirstFrame sends
                // the next frame and does not resend this one. On the failure branches the queue
                // is left as it is.
                session.outgoingFrames.removeAt(0)
                if (session.outgoingFrames.isNotEmpty()) {
                    session.writeFirstFrame(gatt)
                }
            }

            BluetoothGatt.GATT_WRITE_NOT_PERMITTED -> {
                session.handleEvent(GattEvent.Error(gatt, "Write not permitted for ${characteristic.uuid}!"))
            }

            BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH -> {
                session.handleEvent(GattEvent.Error(gatt, "Write exceeded connection ATT MTU!"))
            }

            else -> {
                logger.debug { "Characteristic ${characteristic.uuid} write status $status" }
                session.handleEvent(GattEvent.Error(gatt, "Characteristic write failed for ${characteristic.uuid}, error: $status"))
            }
        }
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        logger.debug { "Connection state changed status: $status newState: $newState" }
        // Any non-success status raises Error, whatever newState is. With success, states other
        // than connected and disconnected are ignored.
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> when (newState) {
                BluetoothProfile.STATE_DISCONNECTED ->
                    session.handleEvent(GattEvent.Disconnected(gatt, "Connection to bluetooth gatt was disconnected"))

                BluetoothProfile.STATE_CONNECTED -> {
                    logger.debug { "Connected to gatt: ${gatt.device.address} \"${gatt.device.name}\"" }
                    session.handleEvent(GattEvent.ConnectedToGatt(gatt))
                }

                else -> {}
            }

            else -> {
                logger.debug { "Received status $status in Bluetooth callback onConnectionStateChange. Will close connection." }
                session.handleEvent(GattEvent.Error(gatt, "Received status $status in Bluetooth callback onConnectionStateChange. Will close connection."))
            }
        }
    }

    /**
     * A success on any descriptor is reported as NotificationsEnabled.
     */
    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        logger.debug { "onDescriptorWrite descriptor ${descriptor.uuid} status: $status" }
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> session.handleEvent(GattEvent.NotificationsEnabled(gatt))
            else -> session.handleEvent(GattEvent.Error(gatt, "Failure when writing descriptor: ${descriptor.uuid}"))
        }
    }

    /**
     * The negotiated mtu is passed on only when the status is success.
     */
    override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> session.handleEvent(GattEvent.MtuChanged(gatt, mtu))
            else -> session.handleEvent(GattEvent.Error(gatt, "Failure when requesting MTU"))
        }
    }

    /**
     * Success lets the session go on with the discovered services, and any other status raises
     * Error.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        logger.debug { "Services discovered, status $status" }
        when (status) {
            BluetoothGatt.GATT_SUCCESS -> session.handleEvent(GattEvent.ServiceDiscovered(gatt))
            else -> session.handleEvent(GattEvent.Error(gatt, "Failure when discovering services"))
        }
    }
}
