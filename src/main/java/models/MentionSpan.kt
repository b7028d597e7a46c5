package models

import android.content.Context
import app.channel.member.User
import message.RecipientType

/**
 * A mention of one user inside a message input's text. The span covers the mention's display text
 * ("@" and the nickname); the input reads the mentioned users and the message template from these
 * spans.
 */
class MentionSpan(
    context: Context,
    val type: RecipientType,
    val nickname: String,
    val user: User,
    val uiConfig: MentionUIConfig,
    val currentUserUIConfig: MentionUIConfig?,
) {
    fun getDisplayText(): String = "@$nickname"

    /** How the mention stands in the message template that the server resolves: "@{userId}". */
    fun getTemplateText(): String = "@{${user.userId}}"
}
