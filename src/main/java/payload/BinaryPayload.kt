package payload

/** The bytes of one binary web-socket message. */
typealias BinaryPayload = okio.ByteString
