package app.listeners

import android.text.SpannableStringBuilder
import app.channel.member.User
import com.sendbird.uikit.widgets.MentionEditText
import models.MentionSpan

/**
 * What a message input's mentions make of its text: the mention spans that the mention list puts
 * into a MentionEditText, read back for a message update.
 */

/** The users mentioned in the text, in the order of their mentions. */
val MentionEditText.mentionedUsers: List<User>
    get() = mentionSpans().map { it.user }

/** The text with each mention written as its template ("@{userId}") in place of its display text. */
val MentionEditText.mentionedTemplate: CharSequence
    get() {
        val builder = SpannableStringBuilder(text ?: "")
        for (span in mentionSpans().asReversed()) {
            builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), span.getTemplateText())
        }
        return builder
    }

private fun MentionEditText.mentionSpans(): List<MentionSpan> {
    val current = text ?: return emptyList()
    return current.getSpans(0, current.length, MentionSpan::class.java).sortedBy { current.getSpanStart(it) }
}
