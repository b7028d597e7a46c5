/*
 * Turns one BLE scan result into BluetoothAdvertisementData. As an RxJava Function, it can run
 * inside a map over a scan stream. It reads the manufacturer-specific data stored under an id
 * built from the filter brand and requires at least 18 bytes. From those bytes it decodes the
 * vendor, version, antenna, a nibble-packed count byte, a two-character VIN tail and a 12-byte
 * crypted id. It throws if the data is missing or too short, or if the brand or vendor code is
 * unknown.
 */
package evreza.ble

import android.bluetooth.le.ScanResult
import io.reactivex.rxjava3.functions.Function
import vehicle.key.Brand

/** Parse the advertisement data for a BLE device */
class AdvertisementParser(private val companyFilter: Brand) :
    Function<ScanResult, BluetoothAdvertisementData> {
  override fun apply(scanResult: ScanResult): BluetoothAdvertisementData {
    val company = this.companyFilter
    // Manufacturer id: company index in the high byte, 0xFE in the low byte
    val manufaturerId = (company.ordinal + 1).shl(8).or(0xFE)
    // The call throws IllegalStateException when there is no scan record, no manufacturer data, or
    // no entry under this id.
    val advData =
        scanResult.scanRecord?.manufacturerSpecificData?.get(manufaturerId)
            ?: throw IllegalStateException(
                "Could not find Advertisement data for device: ${scanResult.device.address}",
            )
    if (advData.size < ADVERTISEMENT_DATA_SIZE) {
      throw IllegalArgumentException(
          "Advertisement data too short for device: ${scanResult.device.address}",
      )
    }

    // The brand is read back from the id built above, not from the packet. Ordinal 0 gives id
    // 0x01FE, whose high byte 1 maps to GEELY. A brand whose ordinal+1 falls outside 1..4 throws.
    val advCompany =
        when (manufaturerId.shr(8)) {
          0x1 -> Brand.GEELY
          0x2 -> Brand.LYNK_CO
          0x3 -> Brand.EU_LYNK_CO
          0x4 -> Brand.PROTON
          else -> throw IllegalArgumentException()
        }

    val vendor =
        when (advData[0].toInt()) {
          0x1 -> Vendor.VALEO
          0x2 -> Vendor.CONTI
          0x3 -> Vendor.ECARX
          0x4 -> Vendor.ZTE
          0x5 -> Vendor.LG
          0x6 -> Vendor.UAES
          else -> throw IllegalArgumentException()
        }

    // Bytes 4 and 5 each become one character, using the byte value as the char code.
    val vehicleTail =
        advData.slice(4..5).map { it.toInt().toChar() }.joinToString(
          "")
    // Bytes 6..17 hold 4 bytes of aesCbcVin followed by 8 bytes of randomadv, and the length check
    // above keeps every slice in range.
    val cryptedIdData = advData.sliceArray(6..17)
    val cryptedId =
        CryptedIdData(
            aesCbcVin = cryptedIdData.sliceArray(0..3),
            randomadv = cryptedIdData.sliceArray(4..11),
        )

    // Byte 3 packs two counts: the high nibble is connectedDevices and the low nibble is
    // maxDevices. For example, 0x25 gives 2 and 5, and the 0xF masks also strip sign extension
    // from negative bytes.
    return BluetoothAdvertisementData(
        scanResult,
        advCompany,
        vendor,
        advData[1].toInt(),
        advData[2].toInt(),
        advData[3].toInt().shr(4).and(0xF),
        advData[3].toInt().and(0xF),
        vehicleTail,
        cryptedId,
    )
  }

  private companion object {
    // Header bytes (0..5) followed by the crypted id (6..17)
    private const val ADVERTISEMENT_DATA_SIZE = 18
  }
}
