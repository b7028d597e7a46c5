/*
 * Lazily formats a log line naming a vendor id by its first byte.
 */
package evreza.ble

internal class IncorrectVendorIdMessage(private val vendorId: ByteArray) : () -> String {
    /**
     * The byte prints as signed decimal, so 0xFF shows as -1. An empty array throws.
     */
    override fun invoke() = "Incorrect vendor id ${vendorId[0]}"
}
