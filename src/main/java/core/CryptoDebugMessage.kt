package core

import codec.HexCodec

/**
 * The two inputs of a session seed, the VIN prefix and the hex-encoded random advertisement, in
 * hex when invoked.
 */
class CryptoDebugMessage(val vinPrefix: ByteArray, val hexAdv: ByteArray) : Function0<String> {
    override fun invoke(): String =
        "VIN prefix: ${HexCodec.toHex(vinPrefix)} random advertisement: ${HexCodec.toHex(hexAdv)}"
}
