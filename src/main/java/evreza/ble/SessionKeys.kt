/*
 * Bundles a session key and an iv as raw byte arrays, without checking their lengths.
 */
package evreza.ble

class SessionKeys(val sessionKey: ByteArray, val iv: ByteArray)
