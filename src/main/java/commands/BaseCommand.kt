/*
 * Abstract base for protocol commands: subclasses pass a command id and timing payload, put
 * buildHeader's bytes first, and implement serialize to produce their own bytes.
 */
package commands

import bncm.BncmCommand
import bncm.PayloadCommon
import bytes.longToBytes
import bytes.sequenceToBytes

abstract class BaseCommand
  (id: BncmCommand, time: PayloadCommon?) {
  val commandId: BncmCommand = id
  val time: PayloadCommon? = time

  val protocolVersion: Byte = 1

  // Sequence number followed by the timestamp in seconds
  fun buildHeader(): ByteArray {
    // Throws if the payload was null, so serialize needs a non-null time.
    val seqByteArray = sequenceToBytes(time!!.sequence)
    val dateEpochBytes = longToBytes(time.date.time / 1000)
    return seqByteArray + dateEpochBytes
  }

    abstract fun serialize(): ByteArray
}
