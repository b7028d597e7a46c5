package evreza.ble

// Message for a payload whose version byte (index 1) is not supported.
class UnsupportedVersionMessage(private val bytes: ByteArray) :
    () -> String {
    /**
     * Indexing happens on invoke, so fewer than two bytes throws then.
     */
    override fun invoke(): String = "Unsupported version ${bytes[1]}"
}
