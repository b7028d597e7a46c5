/*
 * Lazily formats a log line stating which manufacturer id the brand filter expected.
 */
package evreza.ble

import vehicle.key.Brand

internal class CompanyMismatchMessage(private val companyFilter: Brand) : () -> String {
    /**
     * Brand ordinal 0 gives 0xfe or (1 shl 8) = 0x1fe.
     */
    override fun invoke() =
        "Mismatching company id, " + "expected manufacturer id 0x${(0xfe or ((companyFilter.ordinal + 1) shl 8)).toString(16)}"
}
