/*
 * Holds two byte arrays read from an advertisement; sessionKeyFor in EvreZaConnectionManager uses
 * randomadv.
 */
package evreza.ble

/**
 * The generated equals and hashCode compare these arrays by reference, not by content.
 */
data class CryptedIdData(
    val aesCbcVin: ByteArray,
    val randomadv: ByteArray
)
