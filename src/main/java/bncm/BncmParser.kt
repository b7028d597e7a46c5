/*
 * Turns raw BNCM frames into typed payloads. parseHeader checks a header and maps its command
 * bytes to a BncmCommand, giving the CmdHeader that the body parsers then take along with a
 * PayloadCommon. parseErrorPayload reads a two-byte ErrorCode and keeps the rest of the bytes.
 * parseResponse unpacks a 14-byte vehicle status frame into a VehicleStatus2. decryptAes decrypts
 * an AES/CBC body and returns null on failure. logger must be assigned before parseHeader runs or
 * decryptAes fails, because reading an unset lateinit property throws
 * UninitializedPropertyAccessException.
 */
package bncm

import codec.toHex
import codec.toInt
import common.getBitAt
import common.getBitPair
import evreza.ble.SessionKeys
import scan.ScanRecordFilters
import vehicle.DoorMotionState
import vehicle.DoorStatus
import vehicle.HoodStatus
import vehicle.LightState
import vehicle.LockMode
import vehicle.LockStatus
import vehicle.PollCondition
import vehicle.PollStatus
import vehicle.PowerSwitch
import vehicle.PsSwitch
import vehicle.TrunkLock
import vehicle.TrunkStatus
import vehicle.VehicleStatus2
import vehicle.WindowState
import vehicle.key.ErrorCode
import vehicle.key.Logger2
import vehicle.key.w
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object BncmParser {

    lateinit var logger: Logger2

    lateinit var iv: ByteArray

    lateinit var connection: SessionKeys

    /**
     * Decrypts with AES/CBC/PKCS5 using the given key and the IV taken from ScanRecordFilters.iv.
     * Any failure, such as a key that is not 16, 24 or 32 bytes long or bad padding, is logged as
     * a warning and returns null instead of throwing.
     */
    fun decryptAes(data: ByteArray, key: ByteArray): ByteArray? {
        var decrypted: ByteArray? = null
        kotlin.runCatching {
            val skey = SecretKeySpec(key, "AES")
            val ivs = IvParameterSpec(ScanRecordFilters.iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
            cipher.init(Cipher.DECRYPT_MODE, skey, ivs)
            decrypted = cipher.doFinal(data)
        }.onFailure {
            logger.w("bncmbluetooth") { "Not able to decrypt due to: ${it.localizedMessage}" }
        }
        return decrypted
    }

    /**
     * This method does not throw on short or unknown input. With fewer than two bytes, or two
     * bytes that match no ErrorCode, the code falls back to EEC_UNKNOWN. The trailing payload is
     * then empty, because 2 until size is an empty range. Example: data 00 05 AA gives the
     * ErrorCode whose value is 00 05, or EEC_UNKNOWN if none matches, and the payload AA.
     */
    fun parseErrorPayload(header: CmdHeader, common: PayloadCommon, data: ByteArray): ErrorCodePayload {
        val errorCode = runCatching {
            val errorCodeBytes = data.sliceArray(0..1)
            ErrorCode.values().first { it.value contentEquals errorCodeBytes }
        }.getOrDefault(ErrorCode.EEC_UNKNOWN)
        val payload = data.sliceArray(2 until data.size)
        return ErrorCodePayload(header, common, errorCode, payload)
    }

    /**
     * Needs at least 6 bytes, and byte 0 must be 0xfe. Byte 1 is the version, bytes 2-3 are the
     * length as decoded by toInt, and bytes 4-5 are the command id. Example: FE 01 xx xx 01 0B
     * gives version 1 and CMD_SENDDK. A short or unmarked frame, or an id not in BncmCommand, is
     * logged and gives null.
     */
    fun parseHeader(data: ByteArray): CmdHeader? {
        if (data.size < 6 || data[0] != 0xfe.toByte()) {
            logger.w { "Ignoring invalid header from BNCM" }
            return null
        }
        // Only the first six bytes are read here, and any later bytes are ignored.
        val dataDigest = data.sliceArray(0..5)
        val version = dataDigest[1]
        val bncLength = dataDigest.sliceArray(2..3).toInt()
        val commandBytes = dataDigest.takeLast(2).toByteArray()

        return BncmCommand.values().find {
            it.value contentEquals commandBytes
        }?.let {
            CmdHeader(version, bncLength, it)
        } ?: run {
            logger.w { "Ignoring unknown command ${commandBytes.toHex()}" }
            null
        }
    }

    /**
     * Reads the first 14 bytes of data. Shorter data makes sliceArray throw
     * IndexOutOfBoundsException, and bytes after byte 13 are ignored. Each values().first lookup
     * throws NoSuchElementException when no constant's getStatus equals the decoded bits.
     */
    @ExperimentalUnsignedTypes
    fun parseResponse(header: CmdHeader, common: PayloadCommon, data: ByteArray): ParsedPayload {
        // Frame layout: byte 0 door states and byte 1 lock states (2 bits each),
        // bytes 2-7 window states, bytes 8-10 motion states (4 bits each), bytes 11-13 packed flags.
        val rawPayload = data.sliceArray(0 until 14)
        val leftFrontDoorStatus = DoorStatus.fromStatus(rawPayload[0].getBitPair(0))
        val rightFrontDoorStatus = DoorStatus.fromStatus(rawPayload[0].getBitPair(2))
        val leftRearDoorStatus = DoorStatus.fromStatus(rawPayload[0].getBitPair(4))
        val rightRearDoorStatus = DoorStatus.fromStatus(rawPayload[0].getBitPair(6))
        val leftFrontLockStatus = LockMode.fromStatus(rawPayload[1].getBitPair(0))
        val rightFrontLockStatus = LockMode.fromStatus(rawPayload[1].getBitPair(2))
        val leftRearLockStatus = LockMode.fromStatus(rawPayload[1].getBitPair(4))
        val rightRearLockStatus = LockMode.fromStatus(rawPayload[1].getBitPair(6))
        val leftFrontWindowStatus = WindowState.fromStatus(rawPayload[2].toInt())
        val rightFrontWindowStatus = WindowState.fromStatus(rawPayload[3].toInt())
        val leftRearWindowStatus = WindowState.fromStatus(rawPayload[4].toInt())
        val rightRearWindowStatus = WindowState.fromStatus(rawPayload[5].toInt())
        val rearSunriseStatus = WindowState.fromStatus(rawPayload[6].toInt())
        val sunroofStatus = WindowState.fromStatus(rawPayload[7].toInt())
        // Each motion byte holds two 4-bit states, with the high nibble first. The mask with 0xf
        // after the shift drops the sign extension from toInt, so byte 0xA3 gives 0xA for the left
        // door and 3 for the right.
        val leftFrontDoorMotionStatus = DoorMotionState.fromStatus(rawPayload[8].toInt().shr(4).and(0xf))
        val rightFrontDoorMotionStatus = DoorMotionState.fromStatus(rawPayload[8].toInt().and(0xf))
        val leftRearDoorMotionStatus = DoorMotionState.fromStatus(rawPayload[9].toInt().shr(4).and(0xf))
        val rightRearDoorMotionStatus = DoorMotionState.fromStatus(rawPayload[9].toInt().and(0xf))
        val sunRoofMotionStatus = DoorMotionState.fromStatus(rawPayload[10].toInt().shr(4).and(0xf))
        val rearWindowMotionStatus = DoorMotionState.fromStatus(rawPayload[10].toInt().and(0xf))
        // Byte 11 packs four 2-bit fields: hood at offset 0, trunk lock at 2, trunk status at 4
        // and central lock at 6.
        val hoodStatus = HoodStatus.values().first {
            it.getStatus() == rawPayload[11].getBitPair(0)
        }
        val trunkLock = TrunkLock.values().first {
            it.getStatus() == rawPayload[11].getBitPair(2)
        }
        val trunkStatus = TrunkStatus.values().first {
            it.getStatus() == rawPayload[11].getBitPair(4)
        }
        val cleanCarLock = LockStatus.values().first {
            it.getStatus() == rawPayload[11].getBitPair(6)
        }

        // Byte 12 is read as two single bits, at offsets 2 and 3, followed by two bit pairs.
        val psSwitch = PsSwitch.values().first {
            it.getStatus() == rawPayload[12].getBitAt(2)
        }
        val pairingSwitch = PowerSwitch.values().first {
            it.getStatus() == rawPayload[12].getBitAt(3)
        }
        // These two pairs are not mapped to an enum; they pass on as raw values to powerStatus and
        // trunkLockEnable.
        val pair4 = rawPayload[12].getBitPair(4)
        val pair6 = rawPayload[12].getBitPair(6)

        // Byte 13 holds two 2-bit light states at offsets 0 and 2 and single poll bits at offsets
        // 4 and 5.
        val leftLightStatus = LightState.fromStatus(rawPayload[13].getBitPair(0))
        val rightLightStatus = LightState.fromStatus(rawPayload[13].getBitPair(2))

        val fsCondition = PollCondition.values().first {
            it.getStatus() == rawPayload[13].getBitAt(4)
        }
        val fsSwitch = PollStatus.values().first {
            it.getStatus() == rawPayload[13].getBitAt(5)
        }

        // The field names of VehicleStatus2 decide the meaning, not the local names. Byte 10's
        // nibbles, held in sunRoofMotionStatus and rearWindowMotionStatus, fill leftSlideDoor and
        // rightSlideDoor, and byte 6 fills sunCurtain.
        val vehicleStatus = VehicleStatus2(
            leftFrontDoor = leftFrontDoorStatus,
            rightFrontDoor = rightFrontDoorStatus,
            leftRearDoor = leftRearDoorStatus,
            rightRearDoor = rightRearDoorStatus,
            leftFrontLock = leftFrontLockStatus,
            rightFrontLock = rightFrontLockStatus,
            leftRearLock = leftRearLockStatus,
            rightRearLock = rightRearLockStatus,
            leftFrontWindow = leftFrontWindowStatus,
            rightFrontWindow = rightFrontWindowStatus,
            leftRearWindow = leftRearWindowStatus,
            rightRearWindow = rightRearWindowStatus,
            sunCurtain = rearSunriseStatus,
            sunRoof = sunroofStatus,
            leftFrontElectricDoor = leftFrontDoorMotionStatus,
            rightFrontElectricDoor = rightFrontDoorMotionStatus,
            leftRearElectricDoor = leftRearDoorMotionStatus,
            rightRearElectricDoor = rightRearDoorMotionStatus,
            leftSlideDoor = sunRoofMotionStatus,
            rightSlideDoor = rearWindowMotionStatus,
            hoodStatus = hoodStatus,
            trunkLock = trunkLock,
            trunkStatus = trunkStatus,
            centralLock = cleanCarLock,
            psStatus = psSwitch,
            peStatus = pairingSwitch,
            powerStatus = pair4,
            trunkLockEnable = pair6,
            innerLight = leftLightStatus,
            lowBeamLight = rightLightStatus,
            pollCondition = fsCondition,
            pollStatus = fsSwitch,
        )
        return ParsedPayload(header, common, vehicleStatus)
    }
}
