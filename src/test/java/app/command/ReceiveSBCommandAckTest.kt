package app.command

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import protocol.CommandType

/**
 * A reply on the chat socket is matched to the command that was sent by its req_id: an
 * ack-required frame that only names the request in request_id takes it as req_id; an existing
 * req_id is kept; frames that need no ack, or that do not parse, are left as they are.
 */
class ReceiveSBCommandAckTest {

    private fun frame(type: CommandType, payload: String) = object : ReceiveSBCommand(type, payload) {}

    @Test
    fun ackRequiredFrameTakesRequestIdAsReqIdOthersAreLeftAlone() {
        val mesg = frame(CommandType.MESG, """{"msg_id":7,"request_id":"r-1","message":"hi"}""")
        assertNull(mesg.requestId)
        mesg.sendAck()
        assertEquals("r-1", mesg.requestId)
        assertTrue(mesg.payload!!.contains("\"req_id\":\"r-1\""))
        assertTrue(mesg.isMessageCommand())

        val answered = frame(CommandType.MESG, """{"req_id":"first","request_id":"second"}""")
        answered.sendAck()
        assertEquals("first", answered.requestId)

        val deleted = ReceivedDeleteMessageCommand("""{"msg_id":7,"request_id":"r-2"}""")
        deleted.sendAck()
        assertNull(deleted.requestId)

        val broken = frame(CommandType.PING, "not json")
        assertEquals("", broken.requestIdInPayload)
        assertFalse(broken.isMessageCommand())
    }
}
