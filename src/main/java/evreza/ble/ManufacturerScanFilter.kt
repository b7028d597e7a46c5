/*
 * Accepts a BLE scan result only when it carries manufacturer data for the configured brand with
 * an 18-byte payload, a first byte from 0x01 to 0x06, and a second byte of 0x01. Each brand's id
 * is tried in turn, and a rejection reason is logged at each failed step.
 */
package evreza.ble

import android.bluetooth.le.ScanResult
import io.reactivex.rxjava3.functions.Predicate
import vehicle.key.Brand
import vehicle.key.Logger2

class ManufacturerScanFilter(private val companyFilter: Brand, private val logger: Logger2) : Predicate<ScanResult> {
    override fun test(scanResult: ScanResult): Boolean {
        return Brand.values().any { company ->
            // Manufacturer id: company index (starting at 1) in the high byte, 0xFE in the low byte
            val manufacturerId = ((company.ordinal + 1) shl 8) or 0xFE
            val advertisementPayload: ByteArray? = scanResult.scanRecord?.manufacturerSpecificData?.get(manufacturerId)
            if (advertisementPayload != null) {
                logger.log(message = AdvertisementLogMessage(manufacturerId, scanResult, advertisementPayload))
                // A payload found under another brand's id is logged and rejected, so any goes on
                // to try the remaining brands.
                if (company != companyFilter) {
                    logger.log(message = CompanyMismatchMessage(companyFilter))
                    false
                } else if (advertisementPayload.size != 0x12) {
                    logger.log(message = WrongPayloadSizeMessage)
                    false
                } else if (!(0x01 <= advertisementPayload[0] && advertisementPayload[0] < 0x07)) {
                    logger.log(message = IncorrectVendorIdMessage(advertisementPayload))
                    false
                } else if (advertisementPayload[1].toInt() != 0x01) {
                    logger.log(message = UnsupportedVersionMessage(advertisementPayload))
                    false
                } else true
            } else false
        }
    }
}
