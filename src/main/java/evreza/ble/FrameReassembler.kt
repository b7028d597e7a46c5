/*
 * Rebuilds one message from BLE frames that arrive one per reassemble() call, keeping its state
 * machine between calls. The first frame is buffered whole, and its BncmParser header decides
 * whether more frames follow. Each continuation frame must carry the expected frame id and frame
 * count in its first four bytes, and only the bytes after those four are appended. Any error
 * resets all state before MultipartParseException is thrown.
 */
package evreza.ble

import bncm.BncmParser
import codec.HexCodec

class FrameReassembler() {
  private var buffer = byteArrayOf()

  private var frameId = 0

  private var frameCount = 0

  private var error: MultipartParseException? = null

  private var state = ReassemblyState.WAITING_FIRST_FRAME

  /**
   * Loops through states until one of them breaks out. A null result means more frames are needed
   * or the first header was unreadable, while a non-null result is the whole message.
   */
  fun reassemble(frame: ByteArray): ByteArray? {
    var result: ByteArray? = null
    while (true) {
      when (this.state) {
        ReassemblyState.WAITING_FIRST_FRAME -> {
          this.buffer = this.buffer + frame
          this.frameId++
          val header = BncmParser.parseHeader(this.buffer)
          if (header == null) {
            this.state = ReassemblyState.RESET
            continue
          }
          // For example, if the header says 50 bytes but only 20 are buffered, the reassembler
          // waits for continuations; otherwise the buffer flushes at once.
          if (header.length > this.buffer.size) {
            this.state = ReassemblyState.SECOND_FRAME
            break
          } else {
            this.state = ReassemblyState.FLUSH
          }
        }
        ReassemblyState.SECOND_FRAME -> {
          if (frame.size < 4) {
            this.fail("Frame too small")
            continue
          }
          val minFrameSize = HexCodec.toInt(frame.sliceArray(0..1))
          this.frameCount = HexCodec.toInt(frame.sliceArray(2..3))
          // Continuation ids start at 1, because frameId is already 1 after the first frame.
          if (minFrameSize != this.frameId) {
            this.fail("Unexpected frameId: $minFrameSize")
            continue
          }
          this.state = ReassemblyState.BUFFER_SUBSEQUENT_FRAME
        }
        ReassemblyState.SUBSEQUENT_FRAME -> {
          if (frame.size < 4) {
            this.fail("Frame too small")
            continue
          }
          val subsequentSize = HexCodec.toInt(frame.sliceArray(0..1))
          val frameCount = HexCodec.toInt(frame.sliceArray(2..3))
          if (subsequentSize != this.frameId) {
            this.fail("Unexpected frameId: $subsequentSize")
            continue
          }
          if (frameCount != this.frameCount) {
            this.fail("Unexpected frameCount: $frameCount")
            continue
          }
          this.state = ReassemblyState.BUFFER_SUBSEQUENT_FRAME
        }
        ReassemblyState.BUFFER_SUBSEQUENT_FRAME -> {
          this.buffer =
              this.buffer + frame.sliceArray(4..frame.size - 1)
          // The message flushes once frameCount continuations have arrived. With frameCount 2, ids
          // 1 and 2 raise frameId to 3, which equals 2 + 1.
          this.frameId++
          if (this.frameCount + 1 == this.frameId) {
            this.state = ReassemblyState.FLUSH
          } else {
            this.state = ReassemblyState.SUBSEQUENT_FRAME
            break
          }
        }
        ReassemblyState.FLUSH -> {
          result = this.buffer
          this.state = ReassemblyState.RESET
        }
        // State is cleared before any recorded error is thrown, so the next call starts a fresh
        // message; the rejected frame is dropped.
        ReassemblyState.RESET -> {
          this.buffer = byteArrayOf()
          this.frameCount = 0
          this.frameId = 0
          this.state = ReassemblyState.WAITING_FIRST_FRAME
          val error = this.error
          if (error != null) {
            this.error = null
            throw error
          }
          break
        }
      }
    }
    return result
  }

  /**
   * Records the error together with the state it happened in, and leaves the actual throwing to
   * RESET.
   */
  private fun fail(message: String) {
    this.error = MultipartParseException(message, this.state)
    this.state = ReassemblyState.RESET
  }

  enum class ReassemblyState {
    WAITING_FIRST_FRAME,
    SECOND_FRAME,
    SUBSEQUENT_FRAME,
    BUFFER_SUBSEQUENT_FRAME,
    FLUSH,
    RESET,
  }
}
