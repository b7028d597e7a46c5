/*
 * Signals a failed frame reassembly, and only the message is kept.
 */
package evreza.ble

class MultipartParseException(msg: String, atState: FrameReassembler.ReassemblyState) : RuntimeException(msg)
