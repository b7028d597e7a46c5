package scan

/**
 * Constants shared by the phone and the car for the AES-CBC blocks of the Bluetooth link: the
 * advertisement's crypted id and the command frames are encrypted with this initialisation vector.
 */
object ScanRecordFilters {
    /** One AES block of zeros. */
    val iv: ByteArray = ByteArray(16)
}
