package evreza.ble

/**
 * Holds a frame payload together with its frame id
 *
 * @param frameId The id of this frame
 * @param payload The frame payload
 */
class FramePayload(val frameId: Int, val payload: ByteArray)
