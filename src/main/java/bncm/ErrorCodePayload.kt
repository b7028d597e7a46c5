/*
 * Result of parseErrorPayload; of its body it stores only the matched ErrorCode.
 */
package bncm

import vehicle.key.ErrorCode

class ErrorCodePayload(
    header: CmdHeader,
    common: PayloadCommon,
    val errorCode: ErrorCode,
    bytes: ByteArray
) : BncmPayload(header, common)
