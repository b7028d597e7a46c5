/*
 * Payload with no body fields; the bytes passed in are not stored.
 */
package bncm

class EmptyPayload(header: CmdHeader, common: PayloadCommon, bytes: ByteArray) : BncmPayload(header, common)
