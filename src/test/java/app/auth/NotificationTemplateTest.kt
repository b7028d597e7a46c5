package app.auth

import app.notification.TemplateResponseParser
import error.SendbirdException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Notification templates: only a version 1 document is decoded; a fetched template answers every
 * request waiting under its key, rendered with the request's variables, and an error answers them
 * all without a result; either way the key's waiting list is cleared.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTemplateTest {

    @Test
    fun decodesOnlyVersionOne() {
        assertEquals("card", TemplateParser.parse("""{"version":1,"name":"card"}""").json["name"].toString().trim('"'))
        try {
            TemplateParser.parse("""{"version":2}""")
            fail("version 2 was accepted")
        } catch (e: RuntimeException) {
            assertEquals("unsupported version. current version = 2", e.message)
        }
    }

    @Test
    fun dispatchAnswersEachWaitingRequestThenClearsTheKey() {
        val answers = mutableListOf<Triple<String, String?, SendbirdException?>>()
        val handler = TemplateRequest.Handler { key, result, error -> answers.add(Triple(key, result, error)) }
        TemplateManager.entriesByKey["k"] = mutableListOf(
            TemplateRequest("title", mapOf("name" to "Ada"), handler),
            TemplateRequest("missing", emptyMap(), handler)
        )
        val template = TemplateResponseParser.parseTemplate("""{"title":"Hello {name}"}""")
        TemplateDispatcher("k", template).invoke(TemplateManager)
        assertEquals(listOf(Triple("k", "Hello Ada", null), Triple<String, String?, SendbirdException?>("k", null, null)), answers)
        assertTrue("k" !in TemplateManager.entriesByKey)

        answers.clear()
        val error = SendbirdException("no template", 0)
        TemplateManager.entriesByKey["k"] = mutableListOf(TemplateRequest("title", emptyMap(), handler))
        ErrorDispatcher(error, "k").invoke(TemplateManager)
        assertNull(answers.single().second)
        assertSame(error, answers.single().third)
        assertTrue("k" !in TemplateManager.entriesByKey)
    }
}
