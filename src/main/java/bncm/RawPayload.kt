/*
 * Payload that holds its body bytes as given, with no decoding.
 */
package bncm

class RawPayload(header: CmdHeader, common: PayloadCommon, val data: ByteArray) :
    BncmPayload(header, common)
