/*
 * Payload that keeps its body bytes undecoded next to the header and common metadata.
 */
package bncm

class DataPayload(
    header: CmdHeader,
    common: PayloadCommon,
    val data: ByteArray
) : BncmPayload(header, common)
