package core

import vehicle.key.Logger2

/**
 * The phone-as-key log for the code that is not handed one: the connection manager sets it, and
 * the BNCM session and its commands write to it when it is set.
 */
object LoggerHolder {
    @Volatile
    @JvmField
    var configHolder: Logger2? = null
}
