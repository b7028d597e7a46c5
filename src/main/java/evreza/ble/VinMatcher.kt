/*
 * Maps an advertisement to the first configured VIN whose derived id matches it, or to an empty
 * Optional. For each VIN, it keys AES-CBC with the first 16 characters and encrypts the
 * advertisement's random bytes followed by their inverse. It then compares ciphertext bytes 3 to 6
 * with the advertised id, and the VIN's last two characters must also equal the advertised tail.
 */
package evreza.ble

import scan.ScanRecordFilters
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.inv
import vehicle.key.Logger2

class VinMatcher(private val vins: List<String>, private val logger: Logger2) : Function<BluetoothAdvertisementData, Optional<out VehicleFullInfo>> {
    override fun apply(bluetoothAdvertisementData: BluetoothAdvertisementData): Optional<out VehicleFullInfo> {
        return vins.filter { vin ->
            if (vin.length < 0x10) {
                logger.log(message = InvalidVinMessage(vin))
                false
            } else {
                // Throws if the advertisement has no crypted id.
                val cryptedId = bluetoothAdvertisementData.cryptedId!!
                // Each character's code is truncated to one byte to form the 16-byte AES key.
                val keyBytes = vin.toList().slice(0x0..0xF).map { it.code.toByte() }
                // The expected id is bytes 3..6 of the random advertisement followed by its bitwise
                // inverse, encrypted with the first 16 VIN characters as the key
                val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes.toByteArray(), "AES"), IvParameterSpec(ScanRecordFilters.iv))
                val randomAdv = cryptedId.randomadv
                val randomAdvInverse = randomAdv.map { it.inv() }
                val encrypted = cipher.doFinal(randomAdv + randomAdvInverse)
                val expectedId = encrypted.sliceArray(0x3..0x6)
                logger.log(message = ExpectedCryptedIdMessage(vin, expectedId))
                vin.takeLast(0x2) == bluetoothAdvertisementData.vinTail && cryptedId.aesCbcVin.contentEquals(expectedId)
            }
        }.map {
            logger.log(message = VinDetectedMessage(it))
            VehicleFullInfo(bluetoothAdvertisementData, it)
        }.takeIf(List<*>::isNotEmpty)?.let { Optional.of(it.first()) } ?: Optional.empty()
    }
}
