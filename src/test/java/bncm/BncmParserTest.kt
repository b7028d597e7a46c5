package bncm

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import vehicle.DoorMotionState
import vehicle.DoorStatus
import vehicle.LockMode
import vehicle.WindowState
import vehicle.key.Logger2

@OptIn(ExperimentalUnsignedTypes::class)
class BncmParserTest {
    init {
        BncmParser.logger = object : Logger2 {
            override fun log(tag: String, level: Logger2.LogLevel, message: () -> String) {}
        }
    }

    @Test
    fun aHeaderNeedsTheLeadByteAndAKnownCommand() {
        val header = BncmParser.parseHeader(byteArrayOf(0xfe.toByte(), 1, 0, 20, 0x01, 0x12))!!
        assertEquals(BncmCommand.CMD_RESULT, header.commandId)
        assertEquals(20, header.length)
        assertNull(BncmParser.parseHeader(byteArrayOf(0x00, 1, 0, 20, 0x01, 0x12)))
        assertNull(BncmParser.parseHeader(byteArrayOf(0xfe.toByte(), 1, 0, 20, 0x7f, 0x7f)))
    }

    // The status frame lands on the car status fields by name: doors and locks two bits each,
    // windows one byte each (front before rear), motions a nibble each.
    @Test
    fun theStatusFrameFillsTheMatchingDoorLockAndWindowFields() {
        val frame = byteArrayOf(
            0b1001, // left front door open, right front closed
            0b0110, // left front lock LOCK, right front UNLOCK
            1, 26, 2, 3, 0, 0, // windows: left front closed, right front fully open, rear 4% and 8%
            0x12, 0, 0, 0, 0, 0,
        )
        val header = CmdHeader(1, 22, BncmCommand.CMD_SYNC)
        val status = BncmParser.parseResponse(header, PayloadCommon(Date(0), 1), frame).frame
        assertEquals(DoorStatus.OPEN, status.leftFrontDoor)
        assertEquals(DoorStatus.CLOSE, status.rightFrontDoor)
        assertEquals(LockMode.LOCK, status.leftFrontLock)
        assertEquals(LockMode.UNLOCK, status.rightFrontLock)
        assertEquals(WindowState.CLOSED_FULL, status.leftFrontWindow)
        assertEquals(WindowState.OPEN_FULL, status.rightFrontWindow)
        assertEquals(WindowState.PERCENT_OPEN_4, status.leftRearWindow)
        assertEquals(WindowState.PERCENT_OPEN_8, status.rightRearWindow)
        assertEquals(DoorMotionState.FULL_CLOSED, status.leftFrontElectricDoor)
        assertEquals(DoorMotionState.MOVING_OUT, status.rightFrontElectricDoor)
    }
}
