package encoding

/** Bytes as hexadecimal text and numbers, under the name the callers of this package use. */
typealias HexCodec = codec.HexCodec
