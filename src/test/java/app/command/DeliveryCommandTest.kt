package app.command

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A delivery receipt (DLVR) names, per channel, the time up to which the other members have
 * received the messages: only readable timestamps count, in the order the frame lists them; a
 * frame without an "updated" object gives none.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryCommandTest {

    @Test
    fun readsEachChannelsTimestampSkippingUnreadableOnes() {
        val receipt = DeliveryCommand("""{"updated":{"ch-2":200,"ch-1":"150","ch-x":null,"ch-y":"soon"}}""")
        assertEquals(linkedMapOf("ch-2" to 200L, "ch-1" to 150L), receipt.parseUpdated())
        assertEquals(listOf("ch-2", "ch-1"), receipt.parseUpdated().keys.toList())

        assertTrue(DeliveryCommand("""{"updated":[1,2]}""").parseUpdated().isEmpty())
        assertTrue(DeliveryCommand("""{"channel_url":"ch-1"}""").parseUpdated().isEmpty())
    }
}
