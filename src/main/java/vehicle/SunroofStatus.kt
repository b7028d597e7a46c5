package vehicle

/**
 * Sunroof state as the car reports it over Bluetooth, coded as the hood's: 0 unknown, 1 open,
 * 2 closed.
 */
enum class SunroofStatus(private val status: Int) {
    UNKNOWN(0),
    OPEN(1),
    CLOSE(2),
    ;

    fun getStatus(): Int = status
}
